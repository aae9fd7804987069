/*
 * Renames two view ids: buttonLayout maps to bottom_layout and viewPager to view_pager.
 */
package coreresources;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int buttonLayout = R.id.bottom_layout;
    public static final int viewPager = R.id.view_pager;
}

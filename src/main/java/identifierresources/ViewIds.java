/*
 * Gives the image identifier code the nav_host_fragment view id under its own name.
 */
package identifierresources;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int navHostFragment = R.id.nav_host_fragment;
}

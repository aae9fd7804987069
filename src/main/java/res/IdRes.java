/*
 * Exposes the navigation host fragment's view id as a constant.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class IdRes {
    public static final int nav_host_fragment = R.id.nav_host_fragment;
}

/*
 * Exposes the main navigation graph id as a constant.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class NavigationRes {
    public static final int main_navigation = R.navigation.main_navigation;
}

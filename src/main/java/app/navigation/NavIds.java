package app.navigation;

import com.renviren.android.rockidentifier.R;

/** Destination ids of the main navigation graph. */
public final class NavIds {
    public static final int homeFragment = R.id.homeFragment;
    public static final int settingsFragment = R.id.settingsFragment;
}

/*
 * Style resource ids of the normal dialog theme and the full-screen theme used for the paywall
 * dialog.
 */
package app.theme;

import com.renviren.android.rockidentifier.R;

public final class ThemeResources {
    public static final int dialogTheme = R.style.AppDialogTheme;
    public static final int paywallDialogTheme = R.style.AppFullScreenDialogTheme;

    private ThemeResources() {
    }
}

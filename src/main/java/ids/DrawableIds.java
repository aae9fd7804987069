/*
 * Maps the dialog's header, left button and right button backgrounds to the app's gradient, green
 * and red drawables.
 */
package ids;

import com.renviren.android.rockidentifier.R;

public final class DrawableIds {
    public static final int dialogHeaderBackground = R.drawable.bg_dialog_gradient;
    public static final int dialogLeftButtonBackground = R.drawable.bg_round_btn_green;
    public static final int dialogRightButtonBackground = R.drawable.bg_round_btn_red;
}

/*
 * Resource ids for three options, each pairing a label string with an icon drawable under the same
 * number; the private constructor keeps the holder from being instantiated, so callers only read
 * the static fields.
 */
package app.res;

import com.renviren.android.rockidentifier.R;

public final class OptionResources {
    public static final int option1Label = R.string.option1_label;
    public static final int option1Icon = R.drawable.option1_icon;
    public static final int option2Label = R.string.option2_label;
    public static final int option2Icon = R.drawable.option2_icon;
    public static final int option3Label = R.string.option3_label;
    public static final int option3Icon = R.drawable.option3_icon;

    private OptionResources() {
    }
}

package res;

import com.renviren.android.rockidentifier.R;

public final class ImageRes {
    public static final int selectedBackground = R.drawable.option_selected_background;
    public static final int normalBackground = R.drawable.option_normal_background;
}

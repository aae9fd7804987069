package res;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int lottieAnimation = R.id.lottieAnimation;
}

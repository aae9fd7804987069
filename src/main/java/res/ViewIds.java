/*
 * Constants for the view ids inside the row and card info layouts named in Layouts, plus a Lottie
 * animation view id.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int rowIcon = R.id.rowIcon;
    public static final int rowSubtitle = R.id.rowSubtitle;
    public static final int rowTitle = R.id.rowTitle;
    public static final int cardAction = R.id.cardAction;
    public static final int cardSubtitle = R.id.cardSubtitle;
    public static final int cardIcon = R.id.cardIcon;
    public static final int cardTitle = R.id.cardTitle;
    public static final int lottieAnimation = R.id.lottieAnimation;
}

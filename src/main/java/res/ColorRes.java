/*
 * Constants for colour resource ids used outside the R package: three gradient stops, two story
 * colours and a header colour.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class ColorRes {
    public static final int gradient_start = R.color.gradient_start;
    public static final int gradient_center = R.color.gradient_center;
    public static final int gradient_end = R.color.gradient_end;
    public static final int stories_primary = R.color.stories_primary;
    public static final int stories_secondary = R.color.stories_secondary;
    public static final int our_apps_header = R.color.our_apps_header;
}

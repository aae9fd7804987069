/*
 * Gives the image identifier code the imid_navigation_bar colour resource id.
 */
package identifierresources;

import com.renviren.android.rockidentifier.R;

public final class ColorIds {
    public static final int navigationBar = R.color.imid_navigation_bar;
}

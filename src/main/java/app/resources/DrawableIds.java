/*
 * Resource ids of the selected and default background drawables, so code can swap between the two
 * states.
 */
package app.resources;

import com.renviren.android.rockidentifier.R;

public final class DrawableIds {
    public static final int selectedBackground = R.drawable.imid_selected_background;
    public static final int defaultBackground = R.drawable.imid_default_background;
}

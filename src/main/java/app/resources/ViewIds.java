/*
 * Resource ids of the name, score and container views, read as constants by code that finds these
 * views.
 */
package app.resources;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int nameView = R.id.nameView;
    public static final int scoreView = R.id.scoreView;
    public static final int container = R.id.container;
}

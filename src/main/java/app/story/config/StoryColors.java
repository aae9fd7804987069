/*
 * Resource id of the colour used behind the story progress bars.
 */
package app.story.config;

import com.renviren.android.rockidentifier.R;

public final class StoryColors {
    public static final int PROGRESS_BACKGROUND = R.color.story_progress_background;
}

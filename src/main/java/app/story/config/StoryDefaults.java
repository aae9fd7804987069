/*
 * Resource ids of the three continue-button texts: the usual continue, the one on a story's last
 * page, and the one on the last story.
 */
package app.story.config;

import com.renviren.android.rockidentifier.R;

public final class StoryDefaults {
    public static final int CONTINUE_TEXT = R.string.story_continue;
    public static final int LAST_PAGE_TEXT = R.string.story_next_story;
    public static final int LAST_STORY_TEXT = R.string.story_finish;
}

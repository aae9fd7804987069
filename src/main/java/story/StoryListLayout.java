/*
 * Exposes the story list item layout, whose views StoryIds names.
 */
package story;

import com.renviren.android.rockidentifier.R;

public final class StoryListLayout {
    public static final int ITEM_LAYOUT = R.layout.story_list_item;
}

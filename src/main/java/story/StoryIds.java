/*
 * Constants for the view ids inside a story list item: its title, image, container and click area.
 */
package story;

import com.renviren.android.rockidentifier.R;

public final class StoryIds {
    public static final int itemTitle = R.id.story_item_title;
    public static final int itemImage = R.id.story_item_image;
    public static final int itemContainer = R.id.story_item_container;
    public static final int itemClickArea = R.id.story_item_click_area;
}

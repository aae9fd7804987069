/*
 * Constants for drawable ids used outside the R package: option backgrounds, story images, the
 * story page background and a few icons.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class ImageRes {
    public static final int selectedBackground = R.drawable.option_selected_background;
    public static final int normalBackground = R.drawable.option_normal_background;
    /**
     * Six numbered story images come first, then two images for each of the gemstone, rock and
     * metal stories.
     */
    public static final int story_image_1 = R.drawable.story_image_1;
    public static final int story_image_2 = R.drawable.story_image_2;
    public static final int story_image_3 = R.drawable.story_image_3;
    public static final int story_image_4 = R.drawable.story_image_4;
    public static final int story_image_5 = R.drawable.story_image_5;
    public static final int story_image_6 = R.drawable.story_image_6;
    public static final int story_gemstone_image_1 = R.drawable.story_gemstone_image_1;
    public static final int story_gemstone_image_2 = R.drawable.story_gemstone_image_2;
    public static final int story_rock_image_1 = R.drawable.story_rock_image_1;
    public static final int story_rock_image_2 = R.drawable.story_rock_image_2;
    public static final int story_metal_image_1 = R.drawable.story_metal_image_1;
    public static final int story_metal_image_2 = R.drawable.story_metal_image_2;
    public static final int story_page_background = R.drawable.story_page_background;
    /**
     * Icons for the notification, the other-apps action and the banner.
     */
    public static final int ic_notification = R.drawable.ic_notification;
    public static final int ic_our_apps_action = R.drawable.ic_our_apps_action;
    public static final int ic_banner = R.drawable.ic_banner;
}

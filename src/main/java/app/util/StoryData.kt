/*
 * Builds fixed content for the story feature from resource IDs: six story images and three page
 * groups, for gemstones, rocks and metals, with two pages each. Every call creates new lists, so a
 * caller can change the result without affecting later calls.
 */
package app.util

import com.renviren.android.rockidentifier.app.story.models.StoryImage
import com.renviren.android.rockidentifier.app.story.models.StoryPage
import res.ImageRes
import res.StringRes

class StoryData {
    companion object {
        fun getStoryImages(): ArrayList<StoryImage> {
            val storyImages: ArrayList<StoryImage> = ArrayList<StoryImage>().also {
                // Only the image resource is set; the other two arguments stay null.
                it.add(StoryImage(null, ImageRes.story_image_1, null))
                it.add(StoryImage(null, ImageRes.story_image_2, null))
                it.add(StoryImage(null, ImageRes.story_image_3, null))
                it.add(StoryImage(null, ImageRes.story_image_4, null))
                it.add(StoryImage(null, ImageRes.story_image_5, null))
                it.add(StoryImage(null, ImageRes.story_image_6, null))
            }

            return storyImages
        }

        fun getStoryPages(): ArrayList<ArrayList<StoryPage>> {
            // The outer list keeps the order gemstone, rock, metal. Every page shares one
            // background image and leaves its other optional fields null.
            val storyPages: ArrayList<ArrayList<StoryPage>> = ArrayList<ArrayList<StoryPage>>().also {
                val gemstoneList: ArrayList<StoryPage> = ArrayList<StoryPage>().also {
                    it.add(StoryPage(null, StringRes.story_gemstone_text_1, null, null, ImageRes.story_gemstone_image_1, ImageRes.story_page_background))
                    it.add(StoryPage(null, StringRes.story_gemstone_text_2, null, null, ImageRes.story_gemstone_image_2, ImageRes.story_page_background))
                }

                val rockList: ArrayList<StoryPage> = ArrayList<StoryPage>().also {
                    it.add(StoryPage(null, StringRes.story_rock_text_1, null, null, ImageRes.story_rock_image_1, ImageRes.story_page_background))
                    it.add(StoryPage(null, StringRes.story_rock_text_2, null, null, ImageRes.story_rock_image_2, ImageRes.story_page_background))
                }

                val metalsList: ArrayList<StoryPage> = ArrayList<StoryPage>().also {
                    it.add(StoryPage(null, StringRes.story_metal_text_1, null, null, ImageRes.story_metal_image_1, ImageRes.story_page_background))
                    it.add(StoryPage(null, StringRes.story_metal_text_2, null, null, ImageRes.story_metal_image_2, ImageRes.story_page_background))
                }

                it.add(gemstoneList)
                it.add(rockList)
                it.add(metalsList)
            }

            return storyPages
        }
    }

}

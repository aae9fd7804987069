package app.story.config

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.story.models.StoryType
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The stories' look and mode, built once at app start: the display settings come from the
 * initial JSON template (the default one when the initial one doesn't parse), the main and
 * secondary colours fill the progress bars and the continue button.
 */
class StoryConfig {
    var storyType: StoryType? = null
    var isSwapped: Boolean? = null
    var backgroundRes: Int? = null
    var continueText: Int? = null
    var lastPageText: Int? = null
    var lastStoryText: Int? = null
    var continueTextColor: Int? = null
    var continueBackgroundRes: Int? = null
    var continueTypeface: Int? = null
    @Transient var continueBackgroundTint: ColorStateList? = null
    @Transient var backgroundTint: ColorStateList? = null
    var progressColor: Int? = null
    var progressBackgroundColor: Int? = null
    var titleTextColor: Int? = null
    var titleTextSize: Int? = null
    var titleTypeface: Int? = null
    var bodyTextColor: Int? = null
    var bodyTextSize: Int? = null
    var bodyTypeface: Int? = null
    var subTextColor: Int? = null
    var subTextSize: Int? = null
    var subTypeface: Int? = null
    var extraTextColor: Int? = null
    var extraTextSize: Int? = null
    var extraTypeface: Int? = null

    // The home strip's thumbnails
    var customItemClick: Boolean = false
    var isTitleVisible: Boolean = false
    var titleColor: Number? = null
    var titleSize: Number? = null

    companion object {
        private var instance: StoryConfig? = null

        fun get(): StoryConfig? = instance
    }

    class Options private constructor() {
        class Builder(private val context: Context) {
            private var mainColorRes: Int? = null
            private var secondaryColorRes: Int? = null
            private var initialJson: String? = null
            private var defaultJson: String? = null

            /** The colour of the main story template: filled progress and the continue button. */
            fun mainColor(colorRes: Int) = apply { mainColorRes = colorRes }

            /** The secondary colour: the progress bars' background. */
            fun secondaryColor(colorRes: Int) = apply { secondaryColorRes = colorRes }

            fun initialJsonPlaceHolder(json: String) = apply { initialJson = json }

            fun defaultJsonPlaceHolder(json: String) = apply { defaultJson = json }

            fun build(): Options {
                val config = parse(initialJson) ?: parse(defaultJson) ?: StoryConfig()
                mainColorRes?.let {
                    val color = ContextCompat.getColor(context, it)
                    config.progressColor = config.progressColor ?: color
                    config.backgroundTint = ColorStateList.valueOf(color)
                }
                secondaryColorRes?.let {
                    config.progressBackgroundColor = config.progressBackgroundColor ?: ContextCompat.getColor(context, it)
                }
                instance = config
                return Options()
            }

            private fun parse(json: String?): StoryConfig? = try {
                json?.let { Gson().fromJson(it, StoryConfig::class.java) }
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}

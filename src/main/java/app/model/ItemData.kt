package app.model

import com.renviren.android.rockidentifier.R

/**
 * The options of the onboarding options page. Each option has its image, its word on the card and
 * the rows that the result page lists for it.
 */
enum class ItemData(val imageRes: Int, val titleRes: Int, private val entries: List<Entry>) {
    ROCKS(
        R.drawable.option_rocks,
        R.string.option_rocks,
        listOf(
            Entry(R.string.result_identify_title, R.string.result_identify_subtitle, R.drawable.result_identify),
            Entry(R.string.result_history_title, R.string.result_history_subtitle, R.drawable.result_history),
        )
    ),
    METALS(
        R.drawable.option_metals,
        R.string.option_metals,
        listOf(
            Entry(R.string.result_detector_title, R.string.result_detector_subtitle, R.drawable.result_detector),
            Entry(R.string.result_alarm_title, R.string.result_alarm_subtitle, R.drawable.result_alarm),
        )
    ),
    TREASURE(
        R.drawable.option_treasure,
        R.string.option_treasure,
        listOf(
            Entry(R.string.result_treasure_title, R.string.result_treasure_subtitle, R.drawable.result_detector),
            Entry(R.string.result_identify_title, R.string.result_identify_subtitle, R.drawable.result_identify),
        )
    );

    fun resultEntries(): List<Entry> = entries

    class Entry(private val title: Int, private val subtitle: Int, private val icon: Int) {
        fun titleRes(): Int = title
        fun subtitleRes(): Int = subtitle
        fun iconRes(): Int = icon
    }
}

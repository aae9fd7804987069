package storytemplates

/**
 * The stories' display settings as JSON (StoryConfig's field names): the initial template is the
 * app's look, the default one the plain fallback.
 */
object StoryTemplates {
    const val INITIAL_JSON = """{"storyType":"STORY","isTitleVisible":false,"titleTextColor":-1,"titleTextSize":22,"bodyTextColor":-1,"bodyTextSize":18,"subTextColor":-1,"subTextSize":16,"extraTextColor":-1,"extraTextSize":14,"continueTextColor":-1}"""
    const val DEFAULT_JSON = """{"storyType":"PAGES"}"""
}

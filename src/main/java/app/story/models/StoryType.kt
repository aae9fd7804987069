package app.story.models

/**
 * How story pages move on: PAGES waits for continue, STORY fills timed segment bars and moves on
 * by itself.
 */
enum class StoryType {
    PAGES,
    STORY
}

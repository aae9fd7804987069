package design

/** The onboarding layouts: the plain pager, or stories with a progress bar per page. */
enum class LayoutType {
    DEFAULT,
    STORY
}

package ads

/** The format of an ad whose revenue is tracked. */
enum class AdType {
    INTERS,
    APP_OPEN
}

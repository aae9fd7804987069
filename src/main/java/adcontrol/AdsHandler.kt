package adcontrol

/** An app's own ad handler for the splash; none of this app's screens supplies one. */
interface AdsHandler

package adunits

import ads.AdUnit

/** An app-open unit enabled by the remote key [enableKey]. */
class AppOpenConfig(enableKey: String) : AdUnit(enableKey)

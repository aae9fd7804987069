package adunits

import ads.AdUnit

/** An interstitial unit enabled by the remote key [enableKey]. */
class InterstitialConfig(enableKey: String) : AdUnit(enableKey)

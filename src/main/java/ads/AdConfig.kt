package ads

/** The onboarding's name for an ad unit. */
typealias AdConfig = AdUnit

package app.onboarding

import app.res.StringRes

/**
 * Each option pairs a label resource and an icon resource with a fixed code string.
 */
enum class OptionType(val labelRes: Int, val iconRes: Int, val code: String) {

	R1(
		StringRes.option1Label,
		StringRes.option1Icon,
		"J...S..."
	),
	R2(
		StringRes.option2Label,
		StringRes.option2Icon,
		"K...T..."
	),
	R3(
		StringRes.option3Label,
		StringRes.option3Icon,
		"Y...M..."
	)
}

/*
 * Each option pairs a label resource and an icon resource from OptionResources with a fixed code
 * string.
 */
package app.onboarding

import app.res.OptionResources

enum class OptionType(val labelRes: Int, val iconRes: Int, val code: String) {

	R1(
		OptionResources.option1Label,
		OptionResources.option1Icon,
		"J...S..."
	),
	R2(
		OptionResources.option2Label,
		OptionResources.option2Icon,
		"K...T..."
	),
	R3(
		OptionResources.option3Label,
		OptionResources.option3Icon,
		"Y...M..."
	)
}

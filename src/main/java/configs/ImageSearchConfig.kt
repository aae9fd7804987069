/*
 * Pairs the activity and the listener that ImageSearch.search uses for one run.
 */
package configs

import android.app.Activity
import listeners.ImageClassifierListener

class ImageSearchConfig(val activity: Activity, val listener: ImageClassifierListener)

/*
 * Reads a Parcelable of a given class from a Bundle through BundleCompat, so callers do not branch
 * on the API level.
 */
package app.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

object ParcelableCompat {
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}

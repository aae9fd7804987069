/*
 * Parses a preferences proto map from a stream. A malformed payload becomes a CorruptionException,
 * so DataStore can pass it to a corruption handler, while other IOExceptions pass through
 * unchanged.
 */
package app.prefs.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

/**
 * Reads the preferences proto map from a stream.
 */
internal class PreferencesSerializer {

    companion object {

        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // The original parse error is kept as the cause.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }

}

/*
 * Keeps a separate history list for each IdentifierType in shared preferences, through PrefsStore
 * and one key per type. Every change loads the whole list, builds a filtered copy and writes the
 * full list back through saveHistory. addHistory treats entries with the same photo URI as one,
 * while removeHistory matches on the date.
 */
package com.renviren.android.rockidentifier.app.image_identifier.utilities

import com.google.gson.reflect.TypeToken
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.utils.apputils.PrefsStore
import base.PrefsProvider
import java.lang.reflect.Type

class ImidSharedPrefUtils {
    companion object Storage {
        /**
         * TypeToken keeps the ArrayList<ImidHistory> generic type, which erasure would otherwise
         * lose, so loadList can rebuild ImidHistory items.
         */
        private val historyListType: Type =
            object : TypeToken<ArrayList<ImidHistory>>() {}.type

        fun getHistory(identifierType: IdentifierType): MutableList<ImidHistory> {
            // This needs PrefsProvider.get() to return a provider; the !! throws
            // NullPointerException if it returns null.
            val preferences = PrefsProvider.get()?.sharedPreferences()!!
            return PrefsStore(sharedPreferences = preferences)
                .loadList<ImidHistory>(key = getPrefKey(identifierType = identifierType), listType = historyListType)
                .toMutableList()
        }

        fun addHistory(history: ImidHistory?, identifierType: IdentifierType) {
            if (history == null) return         // Exit, we can't add null

            val existingList: List<ImidHistory> = getHistory(identifierType = identifierType)
            val withoutDuplicates: MutableList<ImidHistory> = ArrayList()

            // An existing entry with the same photo URI is replaced, and the new one goes last;
            // for example, [A(uri1), B(uri2)] plus C(uri1) becomes [B, C].
            for (c in existingList.indices) {
                if (existingList[c].photoUriString != history.photoUriString) {
                    withoutDuplicates.add(existingList[c])
                }
            }

            withoutDuplicates.add(history)
            saveHistory(history = ArrayList(withoutDuplicates), identifierType = identifierType)
        }

        fun removeHistory(imidHistory: ImidHistory, identifierType: IdentifierType) {
            val existingList: List<ImidHistory> = getHistory(identifierType = identifierType)
            // With nothing stored, it returns without writing anything.
            if (existingList.isEmpty()) return

            val historyCleaned: MutableList<ImidHistory> = mutableListOf()

            // Keep every entry whose date differs from the one being removed
            for (c in existingList.indices) {
                // Every entry that shares this timestamp is removed, not only the one passed in.
                if (existingList[c].date != imidHistory.date) {
                    historyCleaned.add(existingList[c])
                }
            }

            saveHistory(history = ArrayList(historyCleaned), identifierType = identifierType)
        }

        private fun getPrefKey(identifierType: IdentifierType): String {
            // The when covers every enum constant without an else, so adding a new constant makes
            // this fail to compile until it has a key.
            return when (identifierType) {
                IdentifierType.ROCK -> "pid_history_rock_key"
                IdentifierType.COIN -> "pid_history_coin_key"
            }
        }

        private fun saveHistory(history: ArrayList<ImidHistory>, identifierType: IdentifierType) {
            val preferences = PrefsProvider.get()?.sharedPreferences()!!
            PrefsStore(sharedPreferences = preferences)
                .saveList(key = getPrefKey(identifierType = identifierType), list = history)
        }
    }
}

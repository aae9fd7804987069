/*
 * Maps an IdentifierType to its per-type values: a localized title and subtitle from StringIds,
 * and the labels file and model names. A null type, or a null context for the string lookups,
 * gives an empty string instead of failing. stripCommas is a separate text helper.
 */
package com.renviren.android.rockidentifier.app.image_identifier.utilities

import android.content.Context
import base.StringIds

class IdentifierUtils {

    companion object Helper {

        /**
         * For example, getTitle(context, COIN) returns the coinTitle string, while getTitle(null,
         * ROCK) returns an empty string.
         */
        fun getTitle(context: Context?, identifierType: IdentifierType?): String {
            if (context != null) {
                return when (identifierType) {
                    IdentifierType.ROCK -> {
                        context.getString(StringIds.rockTitle)
                    }
                    IdentifierType.COIN -> {
                        context.getString(StringIds.coinTitle)
                    }
                    else -> {
                        ""
                    }
                }
            }

            return ""
        }

        /**
         * For example, "1,234" becomes "1234"; null or empty input gives an empty string.
         */
        fun stripCommas(str: String?): String {
            return if (str.isNullOrEmpty().not()) {
                str?.replace(",", "") ?: ""
            } else ""
        }

        fun getSubtitle(context: Context?, identifierType: IdentifierType?): String {
            if (context != null) {
                return when (identifierType) {
                    IdentifierType.ROCK -> {
                        context.getString(StringIds.rockSubtitle)
                    }
                    IdentifierType.COIN -> {
                        context.getString(StringIds.coinSubtitle)
                    }
                    else -> {
                        ""
                    }
                }
            }
            return ""
        }

        /**
         * The labels file is paired with the model name from getModelName: ROCK uses
         * rock_labels.txt with rock_model, and COIN uses coin_labels.txt with coin_model.
         */
        fun getLabelsFileName(identifierType: IdentifierType?): String {
            return when (identifierType) {
                IdentifierType.ROCK -> "rock_labels.txt"
                IdentifierType.COIN -> "coin_labels.txt"
                else -> ""
            }
        }

        fun getModelName(identifierType: IdentifierType?): String {
            return when (identifierType) {
                IdentifierType.ROCK -> "rock_model"
                IdentifierType.COIN -> "coin_model"
                else -> ""
            }
        }

    }
}

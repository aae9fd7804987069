/*
 * Names the two kinds of identification and parses a name into one, falling back to ROCK for
 * unknown names.
 */
package com.renviren.android.rockidentifier.app.image_identifier.utilities

enum class IdentifierType {

    ROCK,
    COIN;

    companion object Parser {
        fun fromName(name: String): IdentifierType {
            return try {
                IdentifierType.valueOf(name)
            } catch (e: Exception) {
                IdentifierType.ROCK
            }

        }
    }
}

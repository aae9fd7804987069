package com.renviren.android.rockidentifier.app.image_identifier.utilities

enum class IdentifierType {

    ROCK,
    COIN;

    companion object Parser {
        fun fromName(name: String): IdentifierType = parse(name)

        /**
         * valueOf is case-sensitive. Any unknown or wrongly cased name yields ROCK instead of
         * throwing.
         */
        fun parse(enumString: String): IdentifierType {
            return try {
                IdentifierType.valueOf(enumString)
            } catch (e: Exception) {
                IdentifierType.ROCK
            }

        }
    }
}

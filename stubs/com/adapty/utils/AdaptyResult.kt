// Stand-in for the Adapty SDK (not served by any registry here): result, callback and time types.
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}

fun interface ErrorResultCallback {
    fun onResult(error: AdaptyError?)
}

enum class AdaptyLogLevel { NONE, ERROR, WARN, INFO, VERBOSE }

class TimeInterval private constructor(val millis: Long) {
    companion object {
        fun seconds(seconds: Int) = TimeInterval(seconds * 1000L)
        fun millis(millis: Int) = TimeInterval(millis.toLong())
    }
}

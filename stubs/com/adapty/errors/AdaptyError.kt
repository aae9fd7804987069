// Stand-in for the Adapty SDK (not served by any registry here): its error type.
package com.adapty.errors

class AdaptyError(override val message: String?) : Exception(message)

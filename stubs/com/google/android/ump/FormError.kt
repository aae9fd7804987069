// Stand-in for the Google consent form SDK's error (the consent service is not rebuilt here).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)

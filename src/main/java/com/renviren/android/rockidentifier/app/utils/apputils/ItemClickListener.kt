/*
 * Reports a click on a list item as the clicked view and its position.
 */
package com.renviren.android.rockidentifier.app.utils.apputils

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}

/*
 * Pairs an alarm's number with its sound file name and is Parcelable, so it can travel in bundles.
 */
package com.renviren.android.rockidentifier.app.metal_detector.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MDAlarm(
    val alarmNumber: Int,
    val fileName: String,
) : Parcelable

package com.renviren.android.rockidentifier.app.tensor_lite.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One label of a classification and its score; parcelled between screens and saved by Gson. */
@Parcelize
data class MYMTensorFlowRecognition(val displayName: String, val score: Float) : Parcelable

/*
 * Holds a required image resource id plus optional text and background ids, and passes them
 * through a Parcel. Each nullable id is written as a 0 flag, or as a 1 flag followed by the value.
 * createFromParcel reads in exactly the same order.
 */
package com.renviren.android.rockidentifier.app.story.models

import android.os.Parcel
import android.os.Parcelable

data class StoryImage(
    val textRes: Int?,
    val imageRes: Int,
    val backgroundRes: Int?) : Parcelable {

    /**
     * Leaves backgroundRes null.
     */
    constructor(textRes: Int?, imageRes: Int) : this(textRes, imageRes, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        textRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        // imageRes cannot be null, so it is written with no flag.
        dest.writeInt(imageRes)
        backgroundRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<StoryImage> {
        override fun createFromParcel(parcel: Parcel): StoryImage {
            return StoryImage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StoryImage?> {
            return arrayOfNulls(size)
        }
    }
}

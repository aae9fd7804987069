/*
 * Describes one story page as seven optional resource ids and passes them through a Parcel.
 * writeToParcel encodes each id in a fixed order: title, text, text2, text3, image, background,
 * lottie. A null id is a single 0, and a present id is a 1 followed by its value. createFromParcel
 * reads the same fields in the same order and rebuilds the page. Reordering or adding a field
 * therefore means changing both methods the same way, or every later value will be read from the
 * wrong position.
 */
package com.renviren.android.rockidentifier.app.story.models

import android.os.Parcel
import android.os.Parcelable

data class StoryPage(
        val titleRes: Int?,
        val textRes: Int?,
        val text2Res: Int?,
        val text3Res: Int?,
        val imageRes: Int?,
        val backgroundRes: Int?,
        val lottieRes: Int? = null) : Parcelable {

    /**
     * Builds the same page as the primary constructor, with lottieRes set to null.
     */
    constructor(titleRes: Int?, textRes: Int?, text2Res: Int?,
                text3Res: Int?, imageRes: Int?, backgroundRes: Int?)
            : this(titleRes, textRes, text2Res, text3Res, imageRes, backgroundRes, null)

    /**
     * A value of 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, a page with only titleRes 10 is written as 1, 10, followed by six zeros, eight
     * ints in total.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        titleRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        textRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        text2Res.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        text3Res.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        imageRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        backgroundRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
        // lottieRes is written last, so it is also read last.
        lottieRes.run {
            if (this == null) {
                dest?.writeInt(0)
            } else {
                dest?.writeInt(1)
                dest?.writeInt(this)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<StoryPage> {
        override fun createFromParcel(parcel: Parcel): StoryPage {
            // Each argument reads its flag, and reads the value only when the flag is not 0.
            // Left-to-right evaluation keeps the reads in field order.
            return StoryPage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<StoryPage?> {
            return arrayOfNulls(size)
        }
    }
}

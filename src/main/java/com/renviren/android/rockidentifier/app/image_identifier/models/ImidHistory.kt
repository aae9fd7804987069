/*
 * Holds one saved identification: its image name, score, photo URI, timestamp, identifier type and
 * recognition results. Parcelable is written by hand, so writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. That order is imageName, score, photoUriString and
 * date, then a presence flag plus the type name, then a presence flag, a count and the items. The
 * same class is also stored as JSON lists by ImidSharedPrefUtils.
 */
package com.renviren.android.rockidentifier.app.image_identifier.models

import android.os.Parcel
import android.os.Parcelable
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

data class ImidHistory(
    var imageName: String,
    var score: Float,
    var photoUriString: String,
    var date: Long,
    val identifierType: IdentifierType?,
    var recognitionList: List<MYMTensorFlowRecognition>?,
) : Parcelable {

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeFloat(score)
        parcel.writeString(photoUriString)
        parcel.writeLong(date)

        // Each nullable field is preceded by an int marker, 0 for null and 1 for present, so the
        // reader knows whether a value follows.
        if (identifierType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(identifierType.name)
        }

        if (recognitionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader can loop; for example, a list of
            // three is written as 1, 3, then three parcelables.
            parcel.writeInt(recognitionList?.size ?: 0)

            recognitionList?.forEach { recognition ->
                parcel.writeParcelable(recognition, flags)
            }
        }
    }

    /**
     * Android looks up a static field named CREATOR, which a companion object with that name
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<ImidHistory> {
        override fun createFromParcel(parcel: Parcel): ImidHistory {
            val imageName = parcel.readString()
            val score = parcel.readFloat()
            val photoUriString = parcel.readString()

            val date = parcel.readLong()

            val identifierTypeExists = parcel.readInt()
            // Unlike IdentifierType.fromName, valueOf throws IllegalArgumentException for a
            // name that is not a constant.
            val identifierType = if (identifierTypeExists != 0) IdentifierType.valueOf(parcel.readString()!!) else null

            val hasRecognitionList = parcel.readInt()
            val resultList = if (hasRecognitionList != 0) {
                val listLength = parcel.readInt()
                val recognitionList = ArrayList<MYMTensorFlowRecognition?>(listLength)
                var count = 0
                while (count < listLength) {
                    // The ImidHistory class loader is used to resolve the recognition class; items
                    // are collected into a nullable-typed list.
                    val item = parcel.readParcelable<MYMTensorFlowRecognition>(ImidHistory::class.java.classLoader)
                    recognitionList.add(item)

                    count += 1
                }
                // The cast changes only the static type; the list built above is returned
                // unchanged.
                @Suppress("UNCHECKED_CAST")
                (recognitionList as List<MYMTensorFlowRecognition>)
            } else {
                null
            }

            // Both strings must have been written non-null, otherwise the !! throws
            // NullPointerException.
            return ImidHistory(
                imageName = imageName!!,
                score = score,
                photoUriString = photoUriString!!,
                date = date,
                identifierType = identifierType,
                recognitionList = resultList,
            )
        }

        override fun newArray(size: Int): Array<ImidHistory?> {
            return arrayOfNulls(size)
        }
    }
}

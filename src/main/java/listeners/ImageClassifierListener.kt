/*
 * Callbacks of an image classification run: its start, its recognitions, its cancellation, or the
 * exception it failed with.
 */
package listeners

import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

interface ImageClassifierListener {
    fun onStart()
    fun onResults(recognitions: List<MYMTensorFlowRecognition>)
    fun onCancel()
    fun onFailure(error: Exception)
}

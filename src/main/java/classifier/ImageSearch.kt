/*
 * Runs one image classification and reports to the listener. It signals the start, decodes the
 * image at the Uri into a bitmap, and hands the bitmap and the listener to a TensorFlowHelper. It
 * then fetches the named model through Firebase and passes it to the helper. Each failure goes to
 * onFailure and ends the run, and a cancelled download goes to onCancel.
 */
package classifier

import android.graphics.BitmapFactory
import android.net.Uri
import app.classifier.TensorFlowHelper
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import configs.ImageSearchConfig
import java.io.FileNotFoundException

/** Classifies the image at a Uri with the named model and labels file, reporting to the config's listener. */
object ImageSearch {
    private const val INPUT_SIZE = 224
    private const val MAX_RESULTS = 10

    fun search(config: ImageSearchConfig, imageUri: Uri, modelName: String, labelFileName: String) {
        val listener = config.listener
        listener.onStart()
        // A Uri the resolver cannot open throws here. A null stream or an image that cannot be
        // decoded leaves bitmap null, which is handled below.
        val bitmap = try {
            config.activity.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        }
        if (bitmap == null) {
            listener.onFailure(FileNotFoundException(imageUri.toString()))
            return
        }
        val helper = TensorFlowHelper(
            config.activity, bitmap, labelFileName, INPUT_SIZE, INPUT_SIZE, 0f, 1f, MAX_RESULTS, listener
        )
        // LOCAL_MODEL uses a model already on the device when there is one and downloads
        // otherwise. The callbacks run later, after search has returned.
        FirebaseModelDownloader.getInstance(config.activity)
            .getModel(modelName, DownloadType.LOCAL_MODEL, CustomModelDownloadConditions.Builder().build())
            .addOnSuccessListener { model ->
                if (model?.file == null) listener.onFailure(FileNotFoundException(modelName))
                else try {
                    helper.onModelDownloaded(model)
                } catch (e: Exception) {
                    listener.onFailure(e)
                }
            }
            .addOnFailureListener { listener.onFailure(it) }
            .addOnCanceledListener { listener.onCancel() }
    }
}

/*
 * Classifies a bitmap with a TensorFlow Lite interpreter on a background coroutine and reports the
 * best-scoring labels to a listener. onModelDownloaded opens an interpreter from the downloaded
 * model file and hands it to runModel. runModel reads the model's tensor shapes, crops and resizes
 * the bitmap into the input tensor, runs inference, then normalizes the output and pairs it with
 * the label file. selectTopRecognitions ranks those labels, and the listener receives them on the
 * main thread after a fixed delay.
 */
package app.classifier

import listeners.ImageClassifierListener

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage

import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.image.ops.Rot90Op

import com.google.firebase.ml.modeldownloader.CustomModel
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

import java.util.PriorityQueue

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class TensorFlowHelper(
    private val activity: Activity,
    private val bitmap : Bitmap,
    private val labelName: String,
    private val targetWidth : Int,
    private val targetHeight : Int,
    private val mean : Float,
    private val standardDeviation : Float,
    private val maxResults : Int,
    private val listener : ImageClassifierListener
) {

    /**
     * Stays zero until runModel reads the input tensor shape; preprocessBitmap depends on runModel
     * having set these and inputTensor first.
     */
    private var inputWidth = 0
    private var inputHeight = 0
    private var inputTensor : TensorImage? = null


    /**
     * Ranks every label and keeps up to maxResults, e.g. {a=0.1, b=0.7, c=0.2} with maxResults 2
     * gives b then c. maxResults must be at least 1, because PriorityQueue rejects a smaller
     * initial capacity.
     */
    private fun selectTopRecognitions(labelsWithProbabilities: Map<String, Float>): List<MYMTensorFlowRecognition> {
        val recognitions : PriorityQueue<MYMTensorFlowRecognition> =
            PriorityQueue(maxResults, RecognitionScoreComparator())

        labelsWithProbabilities.entries.forEach { (key, value) ->
            val recognition = MYMTensorFlowRecognition(key, value)
            recognitions.add(recognition)
        }

        val topRecognitions: MutableList<MYMTensorFlowRecognition> = ArrayList()
        for (i in 0 until Math.min(recognitions.size, maxResults)) {
            recognitions.poll()?.let {
                topRecognitions.add(it)
            }
        }

        return topRecognitions
    }

    private fun preprocessBitmap(
        bitmap: Bitmap,
        rotationDegrees : Int
    ): TensorImage {

        inputTensor?.load(bitmap)

        // Integer division: 0 means no rotation, and values below 90 are dropped; runModel passes
        // 0.
        val quarterTurns = rotationDegrees / 90

        // Center-crops to a square of the shorter side, then scales: a 640x480 bitmap becomes
        // 480x480, then inputWidth x inputHeight.
        val imageProcessor =
            ImageProcessor.Builder()
                .add(ResizeWithCropOrPadOp(min(bitmap.width, bitmap.height), min(bitmap.width, bitmap.height)))
                .add(
                    ResizeOp(
                        inputWidth, inputHeight,
                        ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
                    )
                )
                .add(Rot90Op(quarterTurns))
                .build()

        return imageProcessor.process(inputTensor)
    }

    fun runModel(interpreter: Interpreter){
        // No dispatcher is given, so the work runs on Dispatchers.Default, off the main thread.
        CoroutineScope(SupervisorJob()).launch {
            val labels = FileUtil.loadLabels(activity, labelName)
            val inputShape = interpreter.getInputTensor(0).shape()
            // Height comes from index 1 and width from index 2, fitting a [batch, height, width,
            // channels] input.
            inputWidth = inputShape[2]
            inputHeight = inputShape[1]
            val modelInputDataType =
                interpreter.getInputTensor(0).dataType()
            val outputShape = interpreter.getOutputTensor(0).shape()
            val outputDataType = interpreter.getOutputTensor(0).dataType()

            inputTensor = TensorImage(modelInputDataType)

            var outputBuffer =
                TensorBuffer.createFixedSize(outputShape, outputDataType)

            // Applies to the output rather than the image: each value becomes (value - mean) /
            // standardDeviation, so mean 0 and deviation 255 map 255 to 1.0.
            val normalizeOp = NormalizeOp(mean, standardDeviation)

            val probabilityProcessor =
                TensorProcessor.Builder().add(normalizeOp).build()

            val modifiedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                targetHeight,
                true
            )
            // Gives a mutable ARGB_8888 copy, the config TensorImage.load accepts.
            val bitmapTransformed = modifiedBitmap.copy(Bitmap.Config.ARGB_8888,true)
            inputTensor = preprocessBitmap(bitmapTransformed, 0)

            inputTensor?.let { inputTensor ->
                interpreter.run(inputTensor.buffer, outputBuffer.buffer.rewind())
            }
            // onModelDownloaded builds the interpreter for this one run, so it is closed once done.
            interpreter.close()

            // Pairs labels in file order with output values, so the label count must match the
            // output tensor size.
            val outputLabels = TensorLabel(labels, probabilityProcessor.process(outputBuffer)).mapWithFloatValue

            val topRecognitions = selectTopRecognitions(outputLabels)
            CoroutineScope(Dispatchers.Main).launch {
                // The listener runs on the main thread about 3.5 seconds after inference ends.
                Handler(Looper.getMainLooper()).postDelayed({
                    notifyResults(topRecognitions)
                }, 3500)
            }
        }
    }

    private fun notifyResults(topRecognitions: List<MYMTensorFlowRecognition>) {
        listener.onResults(topRecognitions)
    }

    /**
     * A null model or file creates no interpreter, and the listener is never called.
     */
    fun onModelDownloaded(model: CustomModel?) {
        with(model?.file) {
            this?.let {
                Interpreter(it).apply {
                    runModel(this)
                }
            }
        }
    }
}

package app.classifier

import listener.ImageClassifierListener

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import bc.f_2
import bc.h_2

import cc.b_2
import cc.c_2

import com.google.firebase.ml.modeldownloader.CustomModel
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

import java.util.PriorityQueue

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.tensorflow.lite.Interpreter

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

    private var inputWidth = 0
    private var inputHeight = 0
    private var inputTensor : h_2? = null


    private fun selectTopRecognitions(labelsWithProbabilities: Map<String, Float>): List<MYMTensorFlowRecognition> {
        // maxResults is only the initial capacity: every label is still queued. PriorityQueue
        // rejects a capacity below 1.
        val recognitions : PriorityQueue<MYMTensorFlowRecognition> =
            PriorityQueue(maxResults, RecognitionScoreComparator())

        labelsWithProbabilities.entries.forEach { (key, value) ->
            val recognition = MYMTensorFlowRecognition(key, value)
            recognitions.add(recognition)
        }

        val topRecognitions: MutableList<MYMTensorFlowRecognition> = ArrayList()
        // Capping by the queue size keeps poll within the queue. For example, 10 labels with
        // maxResults 3 give the 3 highest scores, highest first.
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
    ): h_2 {

        inputTensor?.e(bitmap)

        // Integer division: 270 gives 3, and 45 gives 0.
        val rotateKtOp = rotationDegrees / 90

        val imageProcessor =
            f_2.b_2()
                .e(b_2(min(bitmap.width, bitmap.height), min(bitmap.width, bitmap.height)))
                .e(
                    cc.a_2(
                        inputWidth, inputHeight,
                        cc.a_2.a_3.NEAREST_NEIGHBOR
                    )
                )
                .e(c_2(rotateKtOp))
                .f()

        return imageProcessor.b(inputTensor)
    }

    fun runModel(interpreter: Interpreter){
        val supervisorJob = SupervisorJob()
        val modelScope = CoroutineScope(supervisorJob)
        // This scope has no dispatcher, so inference runs on Dispatchers.Default.
        modelScope.launch {
            val labels = Yb.a_2.a(activity, labelName)
            val inputShape = interpreter.getInputTensor(0).shape()
            // The input shape is read as height at index 1 and width at index 2. These must be set
            // before preprocessBitmap runs, because it resizes to them.
            inputWidth = inputShape[2]
            inputHeight = inputShape[1]
            val modelInputDataType =
                interpreter.getInputTensor(0).dataType()
            val outputShape = interpreter.getOutputTensor(0).shape()
            val outputDataType = interpreter.getOutputTensor(0).dataType()

            // This must exist before preprocessBitmap, which loads the bitmap into it and skips
            // that step while it is null.
            inputTensor = h_2(modelInputDataType)

            var outputBuffer =
                ec.a_2.f(outputShape, outputDataType)

            val dToNormalizeCameraImageOp = ac.a_2(mean, standardDeviation)

            val probabilityProcessor =
                Yb.e_2.b_2().d(dToNormalizeCameraImageOp).e()

            val modifiedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                targetHeight,
                true
            )
            // This yields a mutable ARGB_8888 bitmap and leaves the scaled one unchanged.
            val bitmapTransformed = modifiedBitmap.copy(Bitmap.Config.ARGB_8888,true)
            inputTensor = preprocessBitmap(bitmapTransformed, 0)

            inputTensor?.let { inputTensor ->
                interpreter.run(inputTensor.b(), outputBuffer.h().rewind())
            }

            val outputLabels = dc.a_2(labels, probabilityProcessor.a(outputBuffer)).b()

            val topRecognitions = selectTopRecognitions(outputLabels)
            CoroutineScope(Dispatchers.Main).launch {
                // The listener always runs on the main thread, 3500 ms after inference finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    notifyResults(topRecognitions)
                }, 3500)
            }
        }
    }

    private fun notifyResults(topRecognitions: List<MYMTensorFlowRecognition>) {
        listener.onResults(topRecognitions)
    }

    fun onModelDownloaded(model: CustomModel?) {
        // A null model or file means nothing runs and the listener is never called.
        with(model?.file) {
            this?.let {
                Interpreter(it).apply {
                    runModel(this)
                }
            }
        }
    }
}

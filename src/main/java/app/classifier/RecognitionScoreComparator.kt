/*
 * Orders recognitions by descending score, so a priority queue built with it yields the
 * highest-scoring recognition first.
 */
package app.classifier

import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

import java.util.Comparator

class RecognitionScoreComparator : Comparator<MYMTensorFlowRecognition> {
    /**
     * Returns 0 when either argument is null, so nulls compare equal to anything.
     */
    override fun compare(recognition1 : MYMTensorFlowRecognition?, recognition2 : MYMTensorFlowRecognition?): Int {
        if (recognition2 != null) {
            return if (recognition1 != null) {
                recognition2.score.compareTo(recognition1.score)
            } else {
                0
            }
        }
        return 0
    }
}

/*
 * Exists for one camera round trip. onCreate launches the capture, and the result callback saves
 * the bitmap and finishes. Callers reach it through start with their own result launcher.
 */
package com.renviren.android.rockidentifier.app.object_detection

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.util.BitmapLoader

/** Takes a photo with the device camera and returns it, saved as a JPEG, as the Uri extra "imageUri". */
class LiveObjectDetectionActivity : ComponentActivity() {
    /**
     * It is registered as a property so that it exists before the activity starts, as the result
     * API requires. A cancelled capture gives a null bitmap, which yields RESULT_CANCELED with a
     * null extra.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        val uri = bitmap?.let {
            BitmapLoader.saveBitmap(it, this, "RockIdentifier", "photo_${System.currentTimeMillis()}.jpg")
        }
        setResult(if (uri != null) RESULT_OK else RESULT_CANCELED, Intent().putExtra("imageUri", uri))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the capture is already running, and its result returns to the
        // launcher registered above. Launching again would open a second camera.
        if (savedInstanceState != null) return
        try {
            takePicture.launch(null)
        } catch (e: ActivityNotFoundException) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        fun start(activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            activity?.let { launcher.launch(Intent(it, LiveObjectDetectionActivity::class.java)) }
        }
    }
}

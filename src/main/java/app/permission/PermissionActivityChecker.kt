package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.AppBase

/**
 * Checks runtime permissions and asks for one through its own small activity, which reports the
 * answer to the caller's callback and closes.
 */
object PermissionActivityChecker {
    private const val EXTRA_PERMISSION = "permission"
    private var pending: Callback? = null

    interface Callback {
        fun onResult(granted: Boolean)
    }

    fun hasCamera(): Boolean = isGranted(Manifest.permission.CAMERA)

    fun hasGallery(): Boolean = isGranted(galleryPermission())

    fun requestCamera(context: Context, callback: Callback) = request(context, Manifest.permission.CAMERA, callback)

    fun requestGallery(context: Context, callback: Callback) = request(context, galleryPermission(), callback)

    /** Asks for the notification permission, which Android grants without asking below 13; [force] asks even when it is granted. */
    fun requestNotificationPermission(context: Context, callback: Callback, force: Boolean) = when {
        Build.VERSION.SDK_INT < 33 -> callback.onResult(true)
        !force && isGranted(Manifest.permission.POST_NOTIFICATIONS) -> callback.onResult(true)
        else -> request(context, Manifest.permission.POST_NOTIFICATIONS, callback)
    }

    fun isPermissionActivity(activity: Activity): Boolean = activity is PermissionActivity

    private fun galleryPermission(): String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(AppBase.instance, permission) == PackageManager.PERMISSION_GRANTED

    private fun request(context: Context, permission: String, callback: Callback) {
        pending = callback
        val intent = Intent(context, PermissionActivity::class.java).putExtra(EXTRA_PERMISSION, permission)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    class PermissionActivity : ComponentActivity() {
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            finish()
            pending?.onResult(granted)
            pending = null
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) launcher.launch(intent.getStringExtra(EXTRA_PERMISSION))
        }
    }
}

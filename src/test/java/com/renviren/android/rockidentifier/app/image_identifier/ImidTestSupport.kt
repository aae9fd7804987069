package com.renviren.android.rockidentifier.app.image_identifier

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun launchIdentifier(): ImageIdentifierActivity {
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    ImageIdentifierActivity.launch(home, IdentifierType.ROCK)
    val intent = shadowOf(home).nextStartedActivityForResult.intent
    return Robolectric.buildActivity(ImageIdentifierActivity::class.java, intent).setup().get().also { idle() }
}

fun destination(activity: ImageIdentifierActivity): Int =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination!!.id

fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

/** A finger's press and release on the view, as the scale-click listeners expect. */
fun tap(view: View) {
    idle(1100)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
    }
    idle()
}

/** Clicks a button of the dialog on top. */
fun clickDialog(id: Int) {
    tap(ShadowDialog.getLatestDialog().findViewById(id))
}

/** Waits for the classifier's background work and its delayed answer. */
fun waitUntil(condition: () -> Boolean) {
    repeat(200) {
        if (condition()) return
        Thread.sleep(20)
        idle(500)
    }
    throw AssertionError("condition not reached")
}

/** A photo of one colour, saved as a PNG file. */
fun photo(name: String, color: Int): Uri {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** On the source choice, selects a photo from the gallery: the picker answers with [uri]. */
fun pickFromGallery(activity: ImageIdentifierActivity, uri: Uri) {
    clickDialog(R.id.rightButton)
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    idle()
}

/** The contrast ratio of two colours, 1 (same) to 21 (black on white). */
fun contrast(a: Int, b: Int): Double {
    val (light, dark) = listOf(a, b).map { Color.luminance(it) + 0.05 }.sortedDescending()
    return light / dark
}

fun rowTexts(list: RecyclerView, id: Int): List<String> {
    list.measure(0, 0)
    list.layout(0, 0, 1000, 5000)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
}

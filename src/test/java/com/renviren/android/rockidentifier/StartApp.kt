/*
 * Walks the app from its launcher activity, one screen at a time. Each round builds the activity
 * named by the previous round's started intent, runs the main looper until that activity starts
 * another, and logs the fragment tree. It then draws the window into a bitmap and saves it as a
 * PNG. The loop ends when no activity is started or after six screens.
 */
package com.renviren.android.rockidentifier

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renviren.android.rockidentifier.app.activities.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): the host's part only. Starts the launcher with the manifest's application, lets
 * the main looper and its timers run as a user would wait, follows each activity that is started and writes a
 * PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val screens = File("target/screens").apply { mkdirs() }
        // Nullable so that a screen which starts nothing ends the loop.
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), StartActivity::class.java)
        var step = 0
        // Six screens at most, so activities that keep starting one another cannot loop forever.
        while (intent != null && step < 6) {
            // The activity class is loaded by name from the intent's component, so each followed
            // intent must be explicit.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            // Polls up to 30 times at 500 ms, which is 15 s of looper time. It stops at the first
            // activity the screen starts.
            for (i in 0 until 30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(activity.application).nextStartedActivity
                if (next != null) break
            }
            step++
            val name = "%d-%s".format(step, activity.javaClass.simpleName)
            println("screen $name: ${activity.javaClass.name} fragments ${fragments(activity)}")
            save(activity, File(screens, "$name.png"))
            intent = next
        }
    }

    private fun fragments(activity: Activity): List<String> {
        // Depth-first: each fragment's name comes before those of its child fragments.
        fun walk(f: Fragment): List<String> = listOf(f.javaClass.simpleName) + f.childFragmentManager.fragments.flatMap(::walk)
        // An activity without a support fragment manager gives an empty list.
        return (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap(::walk) ?: emptyList()
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        // Both sides are at least 1, because createBitmap rejects a zero width or height, which a
        // not-yet-laid-out window can have.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

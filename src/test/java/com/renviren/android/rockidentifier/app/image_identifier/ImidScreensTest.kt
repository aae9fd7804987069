/*
 * Drives single screens of the rock identifier under native graphics: back handling, on-screen
 * contrast, the home and history lists, reopening saved results, the camera path and its
 * permission denial, unreadable or grey photos, and the tablet list of more results. Saved entries
 * are written straight into the history store before the activity launches, so the home list shows
 * them on start. Waits on background classification go through waitUntil, which advances the main
 * looper between polls.
 */
package com.renviren.android.rockidentifier.app.image_identifier

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionActivityChecker
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.ImidSharedPrefUtils
import com.renviren.android.rockidentifier.app.object_detection.LiveObjectDetectionActivity
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImidScreensTest {
    private val rock = IdentifierType.ROCK

    /**
     * Builds a history entry with score 75, a red PNG written under the given name, the given date
     * and one recognition per name-score pair, stores it for rocks and returns it; the date
     * decides the order on the home list.
     */
    private fun saved(name: String, date: Long, vararg scores: Pair<String, Float>) = ImidHistory(
        name, 75f, photo(name, Color.rgb(200, 40, 30)).toString(), date, rock,
        scores.map { MYMTensorFlowRecognition(it.first, it.second) }
    ).also { ImidSharedPrefUtils.addHistory(it, rock) }

    /**
     * The same id names the list on the home, history and result screens, so it is looked up again
     * after every navigation instead of kept.
     */
    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun hostGoesBackThenFinishes() {
        val activity = launchIdentifier()
        click(activity, R.id.seeAllLayout)
        assertEquals(R.id.ImidHistoryFragment, destination(activity))
        // The first Back pops the history screen; the second, with nothing left to pop, finishes
        // the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.imidHomeFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** No bar covers a page's own Back, the dialogs' white text and the score badges read on their backgrounds. */
    @Test
    fun backDialogTextAndScoreBadgesCanBeSeen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launchIdentifier()
        click(activity, R.id.seeAllLayout)
        val back = activity.findViewById<View>(R.id.backButton)
        // The button's top edge in window coordinates must sit at or below the action bar's
        // bottom.
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        val bar = activity.window.decorView.findViewById<View>(androidx.appcompat.R.id.action_bar_container)
        assertTrue(at[1] >= bar.bottom)
        idle(1100)
        // Press and release go through the decor view at the button's centre, so a bar drawn over
        // the button would take them instead of the button.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val x = at[0] + back.width / 2f
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at[1] + back.height / 2f, 0))
        }
        idle()
        assertEquals(R.id.imidHomeFragment, destination(activity))

        click(activity, R.id.startButton)
        val dialog = ShadowDialog.getLatestDialog()
        val body = dialog.findViewById<TextView>(R.id.bodyView)
        // The body text against its panel's flat colour must reach 4.5:1; for white text,
        // luminance 1.0, on a panel of luminance 0.18 that is 1.05 / 0.23, about 4.57.
        assertTrue(contrast(body.currentTextColor, (dialog.findViewById<View>(R.id.contentView).background as ColorDrawable).color) >= 4.5)

        pickFromGallery(activity, photo("red", Color.rgb(200, 40, 30)))
        waitUntil { destination(activity) == R.id.imid_result }
        // Called for its measure and layout, so the rows exist as children before getChildAt.
        rowTexts(list(activity), R.id.nameView)
        // Reads the top-left pixel of a bitmap background; any other kind of drawable fails the
        // cast.
        fun colour(view: View) = (view.background as BitmapDrawable).bitmap.getPixel(0, 0)
        val (top, second) = (0..1).map { list(activity).getChildAt(it) }
        val topName = top.findViewById<TextView>(R.id.nameView)
        assertTrue(contrast(topName.currentTextColor, colour(top)) >= 4.5)
        val badge = second.findViewById<TextView>(R.id.scoreView)
        // The badge text is checked against the badge's own background at the looser 3:1, and the
        // top row must also differ by 3:1 from the second.
        assertTrue(contrast(badge.currentTextColor, colour(badge)) >= 3.0)
        assertTrue(contrast(colour(top), colour(second)) >= 3.0)
    }

    @Test
    fun homeShowsHistoryNewestFirstAndDeletesForGood() {
        saved("Jasper", 1000, "Jasper" to 0.6f)
        saved("Quartz", 2000, "Quartz" to 0.7f)
        val activity = launchIdentifier()
        assertEquals(listOf("Quartz", "Jasper"), rowTexts(list(activity), R.id.imageName))
        tap(list(activity).getChildAt(0).findViewById(R.id.deleteBtn))
        // The right button confirms the delete; the store and the list must both lose Quartz.
        clickDialog(R.id.rightButton)
        assertEquals(listOf("Jasper"), ImidSharedPrefUtils.getHistory(rock).map { it.imageName })
        assertEquals(listOf("Jasper"), rowTexts(list(activity), R.id.imageName))
    }

    @Test
    fun homeRowOpensItsSavedResultWithFewerThanFourResults() {
        saved("Jasper", 1000, "Jasper" to 0.75f, "Quartz" to 0.25f)
        val activity = launchIdentifier()
        rowTexts(list(activity), R.id.imageName)
        tap(list(activity).getChildAt(0).findViewById(R.id.viewBtn))
        waitUntil { destination(activity) == R.id.imid_result }
        // With two saved recognitions the result shows just those two, not four.
        assertEquals(listOf("Jasper", "Quartz"), rowTexts(list(activity), R.id.nameView))
        // A score of 0.75 shows as 75 with two decimals after a leading percent sign.
        assertEquals("% 75.00", rowTexts(list(activity), R.id.scoreView).first())
        click(activity, R.id.backButton)
        assertEquals(R.id.imidHomeFragment, destination(activity))
    }

    @Test
    fun historyListReopensAnEntryWithoutSavingItAgainAndDeletes() {
        saved("Jasper", 1000, "Jasper" to 0.75f)
        val activity = launchIdentifier()
        click(activity, R.id.seeAllLayout)
        assertEquals(listOf("% 75.00"), rowTexts(list(activity), R.id.score))
        tap(list(activity).getChildAt(0).findViewById(R.id.historyNameView))
        waitUntil { destination(activity) == R.id.imid_result }
        assertEquals("Jasper", rowTexts(list(activity), R.id.nameView).first())
        // Reopening from history must not add the entry a second time.
        assertEquals(1, ImidSharedPrefUtils.getHistory(rock).size)
        click(activity, R.id.backButton)
        tap(list(activity).getChildAt(0).findViewById(R.id.deleteBtn))
        clickDialog(R.id.rightButton)
        assertEquals(0, ImidSharedPrefUtils.getHistory(rock).size)
        assertEquals(0, list(activity).adapter!!.itemCount)
    }

    @Test
    fun historyPhotoThatCannotBeReadShowsTheListAgain() {
        // The photo path names a file that does not exist, so opening the entry cannot read it.
        ImidSharedPrefUtils.addHistory(ImidHistory("Jasper", 75f, "file:///nowhere/gone.png", 1000, rock, emptyList()), rock)
        val activity = launchIdentifier()
        // The same row is opened first from home, then from the full history list.
        for (seeAll in listOf(false, true)) {
            if (seeAll) click(activity, R.id.seeAllLayout)
            rowTexts(list(activity), R.id.imageName)
            tap(list(activity).getChildAt(0).findViewById(R.id.viewBtn))
            // Toasts add up across both rounds, so the second round waits for the second toast.
            waitUntil { ShadowToast.shownToastCount() == (if (seeAll) 2 else 1) }
            assertEquals(View.VISIBLE, list(activity).visibility)
        }
    }

    @Test
    fun cameraPhotoIsTakenAndIdentified() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launchIdentifier()
        // Empty layout opens the source choice; its left button picks the camera, and with the
        // permission granted no denial dialog comes between.
        click(activity, R.id.emptyLayout)
        clickDialog(R.id.leftButton)
        // The identifier starts the live detection screen for a result; the test builds that
        // screen from the same intent.
        val camera = shadowOf(activity).nextStartedActivityForResult
        val live = Robolectric.buildActivity(LiveObjectDetectionActivity::class.java, camera.intent).setup().get()
        val capture = shadowOf(live).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The capture answers with a 40 by 30 green bitmap under the data extra.
        val shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 140, 80)) }
        shadowOf(live).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", shot))
        assertTrue(live.isFinishing)
        // Robolectric does not pass results between activities, so the live screen's code and
        // intent are handed to the identifier here.
        shadowOf(activity).receiveResult(camera.intent, shadowOf(live).resultCode, shadowOf(live).resultIntent)
        idle()
        waitUntil { destination(activity) == R.id.imid_result }
        assertEquals("Malachite", rowTexts(list(activity), R.id.nameView).first())
    }

    @Test
    fun deniedCameraShowsTheDenialDialogWhoseSettingsAsksAgainThenOpensTheCamera() {
        // No camera permission is granted here, so choosing the camera shows the denial dialog.
        val activity = launchIdentifier()
        click(activity, R.id.gemLayout)
        clickDialog(R.id.leftButton)
        // The denial dialog's right button leads to the permission screen.
        clickDialog(R.id.rightButton)
        val ask = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PermissionActivityChecker.PermissionActivity::class.java.name, ask.component!!.className)
        val asking = Robolectric.buildActivity(PermissionActivityChecker.PermissionActivity::class.java, ask).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The permission screen closes and the identifier goes on to open live detection.
        assertTrue(asking.isFinishing)
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LiveObjectDetectionActivity::class.java.name, camera.component!!.className)
    }

    @Test
    fun unreadablePhotoFailsAndGreyPhotoIsNotFound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launchIdentifier()
        click(activity, R.id.startButton)
        pickFromGallery(activity, Uri.parse("file:///nowhere/missing.jpg"))
        // A file that cannot be read ends in a toast that begins with the generic failure text,
        // and the source choice stays.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.something_went_wrong)))
        assertEquals(R.id.imid_main, destination(activity))
        // Mid grey yields the empty result screen, whose try-again returns to the source choice.
        pickFromGallery(activity, photo("grey", Color.rgb(128, 128, 128)))
        waitUntil { destination(activity) == R.id.imid_result_empty }
        click(activity, R.id.tryAgainButton)
        assertEquals(R.id.imid_main, destination(activity))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun seeMoreListsEveryResultOnTablets() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launchIdentifier()
        click(activity, R.id.startButton)
        pickFromGallery(activity, photo("purple", Color.rgb(140, 90, 170)))
        waitUntil { destination(activity) == R.id.imid_result }
        click(activity, R.id.seeMoreButton)
        assertEquals(R.id.imid_more_result, destination(activity))
        assertEquals(8, rowTexts(list(activity), R.id.nameView).size)
    }
}

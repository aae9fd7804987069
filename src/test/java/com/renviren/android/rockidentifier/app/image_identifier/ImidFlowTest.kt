/*
 * Runs the rock identifier end to end under native graphics. From the home screen it starts an
 * identification. For a red and then a blue one-colour photo, it picks the file from the gallery,
 * waits through the processing screen to the result, reads the four result names and returns to
 * the source choice. The two top names must be the expected ones, must differ, and must match the
 * saved history in the order they were identified.
 */
package com.renviren.android.rockidentifier.app.image_identifier

import android.Manifest
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.image_identifier.utilities.ImidSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImidFlowTest {

    /** Home, source choice, gallery, identify, result: two photos give two different top results. */
    @Test
    fun twoGalleryPhotosGiveTwoDifferentTopResults() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launchIdentifier()
        assertEquals(R.id.imidHomeFragment, destination(activity))

        click(activity, R.id.startButton)
        val tops = listOf(photo("red", Color.rgb(200, 40, 30)), photo("blue", Color.rgb(30, 60, 190))).map { uri ->
            assertEquals(R.id.imid_main, destination(activity))
            pickFromGallery(activity, uri)
            assertEquals(R.id.imid_process, destination(activity))
            waitUntil { destination(activity) == R.id.imid_result }
            val names = rowTexts(activity.findViewById<RecyclerView>(R.id.recyclerView), R.id.nameView)
            assertEquals(4, names.size)
            // New identify leads back to the source choice, which the next pass asserts before it
            // picks again.
            click(activity, R.id.newIdentifyButton)
            names.first()
        }
        assertEquals(listOf("Jasper", "Lapis Lazuli"), tops)
        assertNotEquals(tops[0], tops[1])
        assertEquals(tops, ImidSharedPrefUtils.getHistory(IdentifierType.ROCK).map { it.imageName })
    }
}

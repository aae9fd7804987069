/*
 * Reads an image from a content or file Uri into a Bitmap, and writes a Bitmap as a JPEG under the
 * app's private files folder. Both return null instead of throwing when anything fails.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/** Reads an image from a Uri and keeps JPEG copies in the app's own files. */
object BitmapLoader {
    fun loadBitmap(context: Context?, uriString: String): Bitmap? = try {
        // A null context, a stream that cannot be opened or data that cannot be decoded all end in
        // null; use closes the stream after decoding.
        context?.contentResolver?.openInputStream(Uri.parse(uriString))?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    fun saveBitmap(bitmap: Bitmap, context: Context, folderName: String, fileName: String): Uri? = try {
        // mkdirs creates the folder and any missing parents; on an existing folder it does
        // nothing.
        val file = File(File(context.filesDir, folderName).apply { mkdirs() }, fileName)
        // JPEG at quality 90 of 100; an existing file with the same name is overwritten.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Uri.fromFile(file)
    } catch (e: Exception) {
        null
    }
}

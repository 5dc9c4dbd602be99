/*
 * Decodes a drawable resource into a bitmap, saves it as a PNG in the shared Pictures folder, and
 * reports the result in a toast. On Android 10 and later it inserts a MediaStore image row and
 * writes into that row's URI. Older versions write a file straight into the public Pictures
 * directory.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import com.jallenia.base.util.ToastUtil
import java.io.File

/** Saves a picture of the app to the phone's gallery. */
class ImageSaver(private val activity: Activity) {
    fun saveDrawable(@DrawableRes resId: Int) {
        val bitmap = BitmapFactory.decodeResource(activity.resources, resId)
        // decodeResource returns null for a resource it cannot decode as a bitmap.
        if (bitmap == null) {
            ToastUtil.showShort("保存失败")
            return
        }
        // The millisecond timestamp in the name makes each save a new file instead of replacing
        // the last one.
        val name = "qr_${System.currentTimeMillis()}.png"
        val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // If insert or openOutputStream returns null, saved becomes false. Otherwise saved is
            // compress's own success flag.
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?.let { uri ->
                    activity.contentResolver.openOutputStream(uri)?.use {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                } ?: false
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // mkdirs returns false when the folder already exists, so its result is ignored. If
            // the folder really is missing, the file open on the next line throws.
            dir.mkdirs()
            File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ToastUtil.showShort(if (saved) "已保存到相册" else "保存失败")
    }
}

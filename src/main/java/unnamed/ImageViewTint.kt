package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.csxc.safeweather.R

/** Tints the icon in the colour of the title bar's text. */
fun ImageView.applyTint() {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_333333))
}

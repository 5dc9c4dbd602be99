/*
 * Robolectric test showing that the agreement dialog, shown over a WebViewActivity, refuses to
 * agree until its check box is ticked. Until then it keeps showing and toasts a prompt; after
 * ticking it runs the callback once and closes.
 */
package unnamed

import android.view.View
import com.csxc.safeweather.R
import com.jallenia.weather.ui.web.WebViewActivity
import com.jallenia.weather.view.SmoothCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {

    @Test
    fun agreeingNeedsTheBoxTicked() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Counts callback runs, so a refused tap shows as zero.
        var agreed = 0
        val dialog = DialogHelper.showAgreementDialog(activity, true) { agreed++ }
        val allow = dialog.findViewById<View>(R.id.btn_allow)

        allow.performClick()
        assertEquals(0, agreed)
        assertTrue(dialog.isShowing)
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast())

        // Ticking the SmoothCheckBox directly, without animation, is enough to allow agreeing.
        dialog.findViewById<SmoothCheckBox>(R.id.check_box).isChecked = true
        allow.performClick()
        assertEquals(1, agreed)
        assertFalse(dialog.isShowing)
    }
}

/*
 * Plays a whole day of reward videos on a Robolectric WebViewActivity, with the video_time and
 * video_count preferences as the shared state: showGuideIfNeeded resets a count stored under
 * another date and writes today's date, and clicks on the views of the guide and then of the
 * reminder each add one to the count and call the reward block.
 */
package unnamed

import android.app.Dialog
import com.csxc.safeweather.R
import com.jallenia.base.util.CacheUtil
import com.jallenia.weather.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoRewardManagerTest {

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun aDayAllowsThreeVideosAndANewDayStartsAgain() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Seeding 2 rather than 0 lets the next assertions tell a reset from a count left alone.
        CacheUtil.updateSharedPreferences("video_time", "2000-01-01")
        CacheUtil.updateSharedPreferencesInt("video_count", 2)
        var rewards = 0

        // Yesterday's count is dropped; the guide's withdrawal starts the first video.
        VideoRewardManager.showGuideIfNeeded(activity) { rewards++ }
        assertEquals(0, CacheUtil.getSharedPreferencesInt("video_count", -1))
        assertEquals(DateHelper.currentDate(), CacheUtil.getSharedPreferences("video_time"))
        latestDialog().findViewById<android.view.View>(R.id.cl_withdrawal).performClick()
        // Runs the tasks the click posted to the main looper, so the count and the next dialog are
        // in place before they are read.
        ShadowLooper.idleMainLooper()

        // Each watched video counts; the reminder offers the next one until the third.
        for (expected in 1..2) {
            assertEquals(expected, CacheUtil.getSharedPreferencesInt("video_count", -1))
            latestDialog().findViewById<android.view.View>(R.id.tv_complete).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(3, CacheUtil.getSharedPreferencesInt("video_count", -1))
        assertEquals(3, rewards)
        assertFalse(latestDialog().isShowing)

        // The same day keeps the count, the next one resets it.
        VideoRewardManager.showGuideIfNeeded(activity) {}
        assertEquals(3, CacheUtil.getSharedPreferencesInt("video_count", -1))
        CacheUtil.updateSharedPreferences("video_time", "2000-01-02")
        VideoRewardManager.showGuideIfNeeded(activity) {}
        assertEquals(0, CacheUtil.getSharedPreferencesInt("video_count", -1))
    }
}

/*
 * Drives a daily rewarded-video loop. A one-time guide dialog starts a reward video, and each
 * granted reward goes through showVideoGate. The gate raises the stored daily count, runs the task
 * callback, and offers another video until the count reaches 3. The count is kept in shared
 * preferences and is reset when the stored date changes.
 */
package unnamed

import android.app.Dialog
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.weather.AdActivityHost

object VideoRewardManager {

    /**
     * The loop's reminder dialog, dismissed here once the third video is counted.
     */
    private var guideDialog: Dialog? = null

    private var payDialog: Dialog? = null

    private fun showVideoAfterTask(taskCallBack: () -> Unit, activity: AdActivityHost<*, *>) {
        // The count is raised before it is read, so a stored 2 becomes 3 and ends the loop.
        incrementVideoCount()
        val videoCount = CacheUtil.getSharedPreferencesInt("video_count", 0)
        taskCallBack()
        LogUtil.d("devlog", "videoCount:$videoCount")

        if (videoCount < 3) {
            guideDialog = DialogHelper.showReminderDialog(videoCount,activity) {
                //再看一个视频
                activity.startRewardVideoAD(true,{
                    showVideoGate(activity,taskCallBack)
                })
            }
            // Forgotten once dismissed, so the object does not keep the dialog and its activity.
            guideDialog?.setOnDismissListener { if (guideDialog === it) guideDialog = null }
        } else {
            guideDialog?.dismiss() //看完3个视频之后关闭弹窗
            LogUtil.d("devlog", "看完3个视频之后")
        }
    }

    private fun incrementVideoCount() {
        CacheUtil.updateSharedPreferencesInt("video_count", CacheUtil.getSharedPreferencesInt("video_count", 0) + 1)
    }

    fun showGuideIfNeeded(activity: AdActivityHost<*, *>, taskCallBack: () -> Unit) {
        val videoTime = CacheUtil.getSharedPreferences("video_time")
        val currentDate = DateHelper.currentDate()
        // A stored date other than today resets the count to 0, so counting starts fresh each day.
        val videoCount = if (currentDate == videoTime) {
            CacheUtil.getSharedPreferencesInt("video_count", 0)
        } else {
            CacheUtil.updateSharedPreferences("video_time", DateHelper.currentDate())
            CacheUtil.updateSharedPreferencesInt("video_count", 0)
            0
        }

        val hasShowedGuide = CacheUtil.getSharedPreferencesBoolean("showed_guide", false)
        // The guide appears only once while the stored flag persists, whether or not a video is
        // then watched.
        if (!hasShowedGuide) {
            DialogHelper.showGuideWithdrawalDialog(activity,videoCount) {
                //看视频
                activity.startRewardVideoAD(true,{
                    showVideoGate(activity, taskCallBack)
                })
            }
            CacheUtil.updateSharedPreferencesBoolean("showed_guide", true)
        }
    }

    fun showPayDialog(money: String, activity: AdActivityHost<*, *>, weChartLogin: () -> Unit) {
        // Kept so that dismissPayDialog can close it later.
        payDialog = DialogHelper.showIncomeWithdrawalDialog(money,activity) {
            weChartLogin()
            EventTracker(activity).trackEvent("login")
        }
    }

    fun dismissPayDialog() {
        payDialog?.let {
            it.dismiss()
            payDialog = null
        }
    }

    fun showVideoGate(activity: AdActivityHost<*, *>, taskCallBack: () -> Unit) {
        // The gate shows dialogs, so its work is moved onto the UI thread first.
        activity.runOnUiThread {
            showVideoAfterTask(taskCallBack, activity)
        }
    }
}

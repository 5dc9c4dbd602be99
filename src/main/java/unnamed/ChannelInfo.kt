package unnamed

import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.Utils

/**
 * The channel this build is published on and what that channel asks of the app.
 */
object ChannelInfo {
    val channelCode: String = AppInfo.channel

    val appKey: String
        get() = Utils.getApp().packageName

    val versionName: String
        get() = Utils.getApp().run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    /** The channel reported to the server. */
    fun realChannel(): String = channelCode

    /** The strict consent dialog (box to tick) is asked for by every channel but the official one. */
    fun isPrivacyRequired(): Boolean = channelCode != "official"

    /** The channel lets the consent dialog's exit close the app at once, without a second chance. */
    fun isDirectExit(): Boolean = false
}

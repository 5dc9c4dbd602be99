package unnamed

import com.jallenia.base.manager.LoginManager

/**
 * The user's standing as the pages ask for it: signed in, member, and which earning features this
 * build offers.
 */
class UserManager private constructor() {

    fun isLogin(): Boolean = LoginManager.isLogin()

    /** A paying or trial member, who sees no ads. */
    fun isVip(): Boolean = LoginManager.isMember()

    /** Gold, cash and tasks are offered: every build but the simple one. */
    fun isRewardEnabled(): Boolean = !VersionConfig.isSimpleMode()

    /** The new-user red packet is offered where rewards are. */
    fun isNewUserFlowEnabled(): Boolean = isRewardEnabled()

    companion object {
        private val instance = UserManager()

        fun getInstance(): UserManager = instance
    }
}

package com.jallenia.base.util

/**
 * When the app was installed and after how long its user counts as an earn user; both persist.
 */
object UserTimeUtil {

    private const val KEY_INSTALL_TIME = "user_install_time"
    private const val KEY_EARN_CUSTOMER_SECONDS = "earn_customer_seconds"

    /** Stores the first start's time; later calls keep it. */
    fun setInstallTime() {
        if (MMKVUtil.get(KEY_INSTALL_TIME, 0L) as Long == 0L) {
            MMKVUtil.save(KEY_INSTALL_TIME, System.currentTimeMillis())
        }
    }

    /** Seconds after installation from which the user counts as an earn user (server config). */
    fun setEarnCustomerSeconds(seconds: Long) {
        MMKVUtil.save(KEY_EARN_CUSTOMER_SECONDS, seconds)
    }

    /** Whether the configured seconds have passed since installation. */
    fun isEarnUser(): Boolean {
        val installTime = MMKVUtil.get(KEY_INSTALL_TIME, 0L) as Long
        val earnSeconds = MMKVUtil.get(KEY_EARN_CUSTOMER_SECONDS, 0L) as Long
        return System.currentTimeMillis() - installTime >= earnSeconds * 1000L
    }
}

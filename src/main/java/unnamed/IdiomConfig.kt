/*
 * Each setter writes one setting through CacheUtil under its own key, so a new config value
 * overwrites the stored one. Integer settings use the Int writer and text settings the String
 * writer. Only the gift amount has a reader here. When nothing is stored, that reader falls back
 * to a fixed default.
 */
package unnamed

import com.jallenia.base.util.CacheUtil

/**
 * The ad and reward settings from the app config, kept until the next config arrives.
 */
object IdiomConfig {
    private const val KEY_EXTRA_REWARD_PARAMS = "idiom_extra_reward_params"
    private const val KEY_DAILY_LIMIT = "idiom_daily_limit"
    /**
     * These three keys have no idiom_ prefix, so renaming any of them makes earlier stored values
     * unreachable.
     */
    private const val KEY_INSERT_DELAY = "insert_delay_seconds"
    private const val KEY_REWARD_INTERVAL = "reward_interval_seconds"
    private const val KEY_INFO_DELAY = "info_delay_seconds"
    private const val KEY_NEW_GIFT_MONEY = "new_gift_money"

    /**
     * The params are stored as the raw string they arrive in, with no parsing here.
     */
    fun setExtraRewardParams(params: String?) {
        CacheUtil.updateSharedPreferences(KEY_EXTRA_REWARD_PARAMS, params)
    }

    fun setDailyLimit(limit: Int) {
        CacheUtil.updateSharedPreferencesInt(KEY_DAILY_LIMIT, limit)
    }

    fun setInsertDelaySeconds(seconds: Int) {
        CacheUtil.updateSharedPreferencesInt(KEY_INSERT_DELAY, seconds)
    }

    fun setRewardInterval(seconds: Int) {
        CacheUtil.updateSharedPreferencesInt(KEY_REWARD_INTERVAL, seconds)
    }

    fun setInfoDelaySeconds(seconds: Int) {
        CacheUtil.updateSharedPreferencesInt(KEY_INFO_DELAY, seconds)
    }

    /**
     * The amount is kept as text, so getNewGiftMoney returns exactly what was set, e.g. "5.88"
     * stays "5.88".
     */
    fun setNewGiftMoney(money: String) {
        CacheUtil.updateSharedPreferences(KEY_NEW_GIFT_MONEY, money)
    }

    /** The new-user gift amount; 5.88 until a config has set it. */
    fun getNewGiftMoney(): String = CacheUtil.getSharedPreferences(KEY_NEW_GIFT_MONEY) ?: "5.88"
}

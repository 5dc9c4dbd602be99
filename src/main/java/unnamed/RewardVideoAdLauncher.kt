/*
 * Contract for showing a reward video ad; every callback defaults to a no-op and both flags
 * default to false.
 */
package unnamed

interface RewardVideoAdLauncher {

    fun startRewardVideoAD(
    showLoad: Boolean = false,
    onAdLoad: () -> Unit = {},
    onReward: () -> Unit = {},
        onClose: () -> Unit = {},
        onFail: () -> Unit = {},
        preload: Boolean = false,
    )
}

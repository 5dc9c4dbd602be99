package unnamed

/**
 * Switches the dialogs read: whether their ad slot stays empty, and the product name they greet with.
 */
object AppSwitchHelper {
    /** Members see no ads. */
    fun isHideAd(): Boolean = UserManager.getInstance().isVip()

    /** No product name of its own: the consent texts keep the layout's greeting. */
    fun getProductName(): String = ""
}

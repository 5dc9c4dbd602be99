package unnamed

import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost

/**
 * Base of the tab pages that use their host's ads (task centre, city centre, home weather): a
 * BaseLazyFragment whose host screen is an AdActivityHost.
 */
abstract class BaseMvvmFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>() {

    /** The host screen; the cast throws when the host is not an AdActivityHost. */
    fun requireAdActivity(): AdActivityHost<*, *> = requireActivity() as AdActivityHost<*, *>

    /** A full-screen (interstitial) ad through the host; [onClose] runs once it is closed. */
    fun showFullScreenAd(onClose: () -> Unit) {
        requireAdActivity().adStartInterstitial(onClose = onClose)
    }
}

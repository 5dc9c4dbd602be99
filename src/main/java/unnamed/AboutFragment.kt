package unnamed

import android.content.Intent
import android.view.View
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.weather.ui.web.WebViewActivity

/**
 * About and account: the version, the agreements, and for a user bound to a phone or WeChat,
 * logging out and cancelling the account (each leaves a fresh tourist session).
 */
class AboutFragment : BaseLazyFragment<AccountViewModel, FragmentAboutBinding>() {

    private var cancelling = false

    override fun getLayoutId(): Int = R.layout.fragment_about

    override fun initView() {
        mDataBinding.tvVersion.text = "版本 " + ChannelInfo.versionName
        val bound = LoginManager.isBindMobile() || LoginManager.isBindWeChat()
        mDataBinding.tvLogout.visibility = if (bound) View.VISIBLE else View.GONE
        mDataBinding.tvCancelAccount.visibility = if (bound) View.VISIBLE else View.GONE
        mDataBinding.tvUserAgreement.setOnClickListener {
            ClickTracker.trackClick(it)
            openWeb("https://agreements.example/service?appId=APP_ID&aliasCode=")
        }
        mDataBinding.tvPrivacyPolicy.setOnClickListener {
            ClickTracker.trackClick(it)
            openWeb("https://agreements.example/policy?appId=APP_ID&aliasCode=")
        }
        mDataBinding.tvLogout.setOnClickListener {
            ClickTracker.trackClick(it)
            cancelling = false
            mViewModel.logout()
        }
        mDataBinding.tvCancelAccount.setOnClickListener {
            ClickTracker.trackClick(it)
            DialogHelper.showCommonDialog(
                requireActivity(),
                des = "注销后账号的金币和会员将无法恢复，确定注销账号吗？",
                onOK = { dialog ->
                    dialog.dismiss()
                    cancelling = true
                    mViewModel.cancelLogin()
                }
            )
        }
    }

    override fun initDataObserver() {
        mViewModel.loginState.observe(viewLifecycleOwner) {
            ToastUtil.showShort(if (cancelling) "账号已注销" else "已退出登录")
            requireActivity().finish()
        }
    }

    private fun openWeb(url: String) {
        startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("url", url))
    }
}

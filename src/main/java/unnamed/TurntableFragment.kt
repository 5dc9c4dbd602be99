/*
 * The fragment count lives in RedPacketManager, which keeps it across starts. The server's info
 * replaces that count, and each draw's prize adds to it. The draw button asks the view model for a
 * draw and shows a toast only through the failure callback. The prize itself arrives on
 * drawLiveData, which updates the count, the points info and the result text.
 */
package unnamed

import android.text.Html
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.util.ToastUtil

/**
 * The lucky turntable: the phone fragments collected so far and a draw, whose prize (points or
 * phone fragments) the server pays.
 */
class TurntableFragment : BaseLazyFragment<LuckyViewModel, FragmentLuckyBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_lucky

    override fun initView() {
        // Shows the saved count at once, before the server's info arrives.
        showFragments()
        mDataBinding.tvDraw.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.drawTurntable {
                ToastUtil.showShort("抽奖失败，请稍后再试")
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.infoLiveData.observe(viewLifecycleOwner) {
            // The server's value overwrites the local count outright.
            RedPacketManager.points = it.mobileFragment
            showFragments()
        }
        mViewModel.drawLiveData.observe(viewLifecycleOwner) { prize ->
            if (prize == null) return@observe
            // The prize adds to the stored count; for example, 37 plus a prize of 3 stores 40,
            // shown as 40/100.
            RedPacketManager.points = RedPacketManager.points + prize.mobileFragment
            PointInfoHelper.pointInfo.point = prize.point
            PointInfoHelper.pointInfo.money = prize.money
            // A prize that carries any fragments shows only the fragment message, even if it also
            // carries points.
            mDataBinding.tvResult.text = if (prize.mobileFragment > 0) {
                "恭喜获得手机碎片 x ${prize.mobileFragment}"
            } else {
                "恭喜获得${prize.receivePoint}金币"
            }
            showFragments()
        }
    }

    override fun loadData() {
        mViewModel.fetchTurntableInfo()
    }

    private fun showFragments() {
        mDataBinding.tvFragment.text = Html.fromHtml(
            "华为P40碎片：<font color='#E00C26'>${RedPacketManager.points}/100</font>"
        )
    }
}

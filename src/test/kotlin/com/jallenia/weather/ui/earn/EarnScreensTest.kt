/*
 * Drives four earning screens through Robolectric against a backend server that is started before
 * each test, with a tourist login, and stopped after it. Each test builds its activity and waits
 * for server answers to reach views, view models or the shared PointInfoHelper and
 * RedPacketManager state. It then clicks through the screen and checks both the screen and what
 * the server paid. The ladder test clicks the packet dialogs strictly in order, since each claim
 * must land before the next dialog shows. The welfare test measures and lays out its pager by hand
 * to read row countdowns, and the withdraw test seeds the balance before the screen starts.
 */
package com.jallenia.weather.ui.earn

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.constants.CacheKey
import com.jallenia.base.data.bean.PointInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.server.BackendServer
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ScreenSupport.texts
import com.jallenia.weather.ScreenSupport.waitUntil
import com.jallenia.weather.ui.earn.activity.IdiomActivity
import com.jallenia.weather.ui.earn.activity.LuckyActivity
import com.jallenia.weather.ui.earn.activity.RemoveRedActivity
import com.jallenia.weather.ui.earn.activity.WelfareActivity
import com.jallenia.weather.ui.earn.activity.WithDrawActivity
import com.jallenia.weather.ui.earn.adapter.LotteryAdapter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DateHelper
import unnamed.RedPacketManager
import unnamed.TurntableFragment

/** The earning screens, each started as its caller starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class EarnScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Assigned in start, so stop depends on start having run first.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = ScreenSupport.startServer()
        ScreenSupport.touristLogin()
    }

    @After
    fun stop() = server.stop()

    /**
     * A dismissed dialog reads as null, so a wait below cannot match the dialog of a stage that
     * was already clicked.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun theLadderOpensItsPacketsAndThenTheBoxThroughTheServer() {
        // Visited earlier today, so only the start's own progress fetch claims the next packet.
        CacheUtil.updateSharedPreferences("last_resume_date_RemoveRedActivity", DateHelper.currentDate())
        val activity = Robolectric.buildActivity(RemoveRedActivity::class.java).setup().get()
        val binding = activity.mDataBinding
        // Running point totals, where paid[n] is the balance expected after stage n+1. The steps
        // of 3000, 5000, 8000 and 10000 match the labels 0.3, 0.5, 0.8 and 1 at 10000 points to 1,
        // the same rate as the withdraw option of 0.3 for 3000 points.
        val paid = listOf(3000, 8000, 16000, 26000)
        // The wait compares by equality, so any extra automatic claim would overshoot 3000 and the
        // wait would time out.
        waitUntil("the first packet is claimed") { PointInfoHelper.pointInfo.point == paid[0] }
        assertEquals(listOf("0.3", "0.5", "0.8", "1"), listOf(binding.item1, binding.item2, binding.item3, binding.item4)
            .map { it.findViewById<TextView>(R.id.tv_item1).text.toString() })
        for (stage in 1..4) {
            // Packet dialogs are recognised by rl_button; the box dialog that follows stage 4 is
            // recognised by iv_gift instead.
            waitUntil("the packet dialog of stage $stage shows") { latestDialog()?.findViewById<View>(R.id.rl_button) != null }
            val dialog = latestDialog()!!
            // Stage n's dialog carries item n's amount; for example, stage 2 shows 0.5.
            assertEquals(listOf("0.3", "0.5", "0.8", "1")[stage - 1], dialog.findViewById<TextView>(R.id.tv_money).text.toString())
            dialog.findViewById<View>(R.id.rl_button).performClick()
            // Waiting for the next total after each click keeps the loop in step with the server.
            // After stage 4 no points follow, and the total stays at paid[3].
            if (stage < 4) waitUntil("stage ${stage + 1} is claimed") { PointInfoHelper.pointInfo.point == paid[stage] }
        }
        // The box pays ten phone fragments instead of points.
        waitUntil("the box opens") { latestDialog()?.findViewById<View>(R.id.iv_gift) != null }
        assertEquals("手机碎片*10", latestDialog()!!.findViewById<TextView>(R.id.tv_des).text.toString())
        // The box's fragments go to RedPacketManager.points rather than the point balance, which
        // is why the balance is still the stage-4 total.
        assertEquals(10, RedPacketManager.points)
        assertEquals(26000, PointInfoHelper.pointInfo.point)
        assertEquals("华为P40碎片：10/100", binding.tvFragment.text.toString())

        // Each button is paired with the screen it must start.
        val links = listOf(binding.btnLucky to LuckyActivity::class, binding.btnIdiom to IdiomActivity::class,
            binding.btnWelfare to WelfareActivity::class, binding.tvPoint to WithDrawActivity::class)
        for ((button, screen) in links) {
            button.performClick()
            // nextStartedActivity takes the recorded start off the queue, so each click is matched
            // against its own start and not an earlier one.
            assertEquals(screen.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theWheelDrawsAPrizeThatTheServerPays() {
        val activity = Robolectric.buildActivity(LuckyActivity::class.java).setup().get()
        // The cast fails if fl_content holds any other fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as TurntableFragment
        waitUntil("the turntable info arrives") { fragment.mViewModel.infoLiveData.value != null }
        // The counter starts at 0 out of 100 before any draw.
        assertEquals("华为P40碎片：0/100", fragment.mDataBinding.tvFragment.text.toString())

        fragment.mDataBinding.tvDraw.performClick()
        waitUntil("the draw is answered") { fragment.mViewModel.drawLiveData.value != null }
        val prize = fragment.mViewModel.drawLiveData.value!!
        // The balance is fetched straight from the API, bypassing the screen, so the checks below
        // compare the server's credit with the prize and PointInfoHelper with the server.
        val balance = runBlocking { execute { getApi().pointInfo(HashMap()) } } as Result.Success
        // This equality holds only if the balance was zero before the draw.
        assertEquals(prize.receivePoint, balance.data.point)
        assertEquals(balance.data.point, PointInfoHelper.pointInfo.point)
        assertEquals(balance.data.money, PointInfoHelper.pointInfo.money)
        assertEquals(prize.mobileFragment, RedPacketManager.points)
        assertTrue(fragment.mDataBinding.tvResult.text.startsWith("恭喜获得"))
    }

    @Test
    fun theWelfareHallCountsDownToTheDrawAndMarksTheDailyTask() {
        // The dailyTask entry type is what the final check on todayWelfareTaskStatus depends on.
        val intent = Intent(context, WelfareActivity::class.java).putExtra("intoType", "dailyTask")
        val activity = Robolectric.buildActivity(WelfareActivity::class.java, intent).setup().get()
        val data = activity.mViewModel.lotteryData
        waitUntil("the lotteries arrive") { data.value != null }
        val pager = activity.mDataBinding.viewPager
        // Measuring and laying out the pager at 1080 by 1920 gives it child pages before
        // childCount is read.
        pager.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        // Each child page must be a RecyclerView, or the cast fails.
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }
        assertEquals(2, pager.adapter!!.count)
        // The first page lists ongoing and not-started lotteries, and the second lists ended ones.
        // For example, 2 ongoing and 1 not started give 3 rows, with the last row at index 2.
        val current = data.value!!.ongoingLotteryVoList.size + data.value!!.notStartLotteryVoList.size
        assertEquals(listOf(current, data.value!!.endLotteryVoList.size), pages.map { it.adapter!!.itemCount })

        // Tomorrow's lottery has not started; its row counts down to its draw time.
        val next = data.value!!.notStartLotteryVoList.single()
        val firstPage = pages[0]
        firstPage.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        firstPage.layout(0, 0, 1080, 1920)
        // The not-started lottery is expected in the last row of the first page, after the ongoing
        // ones.
        waitUntil("the countdown runs") {
            firstPage.getChildAt(current - 1).findViewById<TextView>(R.id.tv_count_down).text.isNotEmpty()
        }
        val row = firstPage.getChildAt(current - 1)
        assertTrue(texts(row).contains(next.lotteryTitle))
        // The countdown reads as hours:minutes:seconds; "23:59:30" splits into 23, 59 and 30.
        val (h, m, s) = row.findViewById<TextView>(R.id.tv_count_down).text.split(":").map { it.toLong() }
        val expected = (next.lotteryTime - System.currentTimeMillis()) / 1000
        // The check allows up to a minute of slack. For example, an expected 86370 s against a
        // shown 23:59:30 gives 23*3600+59*60+30 = 86370, a difference of 0.
        assertTrue("$h:$m:$s for $expected s", Math.abs(h * 3600 + m * 60 + s - expected) < 60)

        // A row bound again keeps a single countdown, which the list stops when it goes.
        val lotteries = firstPage.adapter as LotteryAdapter
        lotteries.notifyDataSetChanged()
        firstPage.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        firstPage.layout(0, 0, 1080, 1920)
        // Once the timers are cancelled, the text must stay the same across the 3 seconds of
        // main-looper time that follow. This would fail if rebinding had left a second countdown
        // running.
        lotteries.cancelAllTimers()
        val stopped = firstPage.getChildAt(current - 1).findViewById<TextView>(R.id.tv_count_down).text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(stopped, firstPage.getChildAt(current - 1).findViewById<TextView>(R.id.tv_count_down).text.toString())

        // A missing key defaults to false, so the check fails unless the screen stored true.
        assertTrue(MMKVUtil.get(CacheKey.todayWelfareTaskStatus, false) as Boolean)
    }

    @Test
    fun theWithdrawPageListsTheOptionsBesideTheBalance() {
        // The balance is set before setup so that the header reads it when the screen is created.
        PointInfoHelper.pointInfo = PointInfoBean(point = 12000, money = "1.20")
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        assertEquals("我的金币：12000≈1.20元", activity.mDataBinding.tvPoint.text.toString())
        val options = activity.mDataBinding.lvWithdraw.adapter
        // Six options; the first pairs 0.3 with 3000 points, the same rate as the ladder.
        assertEquals(6, options.count)
        assertEquals("0.3元（3000金币）", options.getItem(0))
    }
}

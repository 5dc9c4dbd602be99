/*
 * Shows a compass screen for one calendar day: a sensor heading turns a dial image, and five small
 * labels ride around the dial at the directions that the day's CalendarDay gives for its five
 * entries. Each heading flows from CompassSensor through createCompassListener onto the UI thread
 * into rotateNeedle, which animates the dial and then calls updateMiniPositions and placeMiniViews
 * to move the labels. The day comes from the view model, loaded by loadCompassData from the
 * launching intent, and each new value resets the highlighted entry to the first one through
 * showGodDirection. The sensor is created in onCreate and is started and stopped from the
 * lifecycle callbacks.
 */
package com.jallenia.weather.ui.calendar.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import com.csxc.safeweather.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityCompassBinding
import unnamed.ActivityUtils
import unnamed.CalendarDay
import unnamed.ClickTracker
import unnamed.CompassSensor
import unnamed.CompassViewModel
import unnamed.DateHelper
import java.util.Date
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Builds on AdActivityHost, which supplies the mViewModel and mDataBinding used throughout; the
 * layout returned by getLayoutId must contain every binding view referenced here.
 */
class NewCompassActivity : AdActivityHost<CompassViewModel, ActivityCompassBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_compass
    }

    override fun initDataObserver() {
        // Runs for every new day value, including the first load, and always selects index 0, so
        // an earlier selection is dropped when the day changes. Label positions are not refreshed
        // here; they move on the next sensor reading.
        mViewModel.calendarDayLiveData.observe(this) {
            showGodDirection(0)

        }

    }

    override fun initView() {
        // Only requests the day; the result arrives later through the observer set in
        // initDataObserver, not as a return value.
        loadCompassData()
        initListener()

    }
    //指南针相关
    private var azimuth = 0f
    /**
     * Being lateinit, any lifecycle callback that touches it before initCompassSensor runs would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var compass: CompassSensor
    private val tag = "CompassActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay in onCreate so that compass exists before onStart and onResume call start on
        // it.
        initCompassSensor()
    }
    /**
     * 初始化传感器
     */
    private fun initCompassSensor() {
        compass = CompassSensor(this)
        compass.setOrientationListener(createCompassListener())
    }
    override fun onPause() {
        super.onPause()
        // Stops readings once the screen leaves the foreground; onStop stops it again.
        compass.stop()
    }

    override fun onResume() {
        super.onResume()
        compass.start()
        // When ReSplashHelper reports a re-splash, the sensor is still started but the resume date
        // below is not recorded.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // The current date from DateHelper is the receiver of apply and is passed as this to
        // setLastResumeDate.
        DateHelper.currentDate().apply {
            setLastResumeDate(this)
        }
    }


    override fun onStart() {
        super.onStart()
        // 恢复传感器监听
        compass.start()
    }

    override fun onStop() {
        super.onStop()
        compass.stop()
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        // Starts this screen again with the same intent, so the new instance reads the same id
        // extra in loadCompassData.
        mDataBinding.ivRefresh.setOnClickListener {
            ClickTracker.trackClick(it)
            ActivityUtils.prepareRestart(this)
            startActivity(intent)
        }
        // Each of the five entries selects its own index in showGodDirection; indexes 0 to 4 must
        // match the branches there and the list order in updateMiniPositions.
        mDataBinding.tvCai.setOnClickListener {
            ClickTracker.trackClick(it)
            showGodDirection(0)
        }
        mDataBinding.tvXi.setOnClickListener {
            ClickTracker.trackClick(it)
            showGodDirection(1)
        }
        mDataBinding.tvFu.setOnClickListener {
            ClickTracker.trackClick(it)
            showGodDirection(2)
        }
        mDataBinding.tvYang.setOnClickListener {
            ClickTracker.trackClick(it)
            showGodDirection(3)
        }
        mDataBinding.tvYin.setOnClickListener {
            ClickTracker.trackClick(it)
            showGodDirection(4)
        }



    }


    /**
     * 创建指南针方向回调监听器（封装传感器回调逻辑）
     */
    private fun createCompassListener(): CompassSensor.OrientationListener {
        // The lambda parameter azimuth shadows the field of the same name: it carries the new
        // heading, while the field still holds the previous one until rotateNeedle updates it.
        return CompassSensor.OrientationListener { azimuth ->
            // 切换到主线程刷新UI
            runOnUiThread {
                // 旋转指南针指针
                rotateNeedle(azimuth)
            }
        }
    }

    /**
     * 旋转指南针指针（动画效果）
     */
    private fun rotateNeedle(degrees: Float) {
        // The animation starts from the previous field value, so it must be built before the code below
        // overwrites azimuth. Both angles are negated, so the image turns against the heading.
        val rotate = RotateAnimation(
            -azimuth, -degrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        azimuth = degrees
        // Each reading replaces the running animation; fillAfter keeps the dial at the end angle
        // once the 500 ms run is over, since RotateAnimation does not change the view's own
        // rotation property.
        rotate.duration = 500
        rotate.repeatCount = 0
        rotate.fillAfter = true
        mDataBinding.ivCompass.startAnimation(rotate)



        // Labels jump straight to their places for the new heading while the dial is still
        // animating toward it.
        updateMiniPositions(degrees)
    }
    /** 方向名称 -> 视图上角度（正北=180度） */
    private fun directionToAngle(direction: String): Int {
        // Angles follow placeMiniViews, where 0 puts a label below the centre and 90 puts it to
        // the right. Any other text falls back to 180, the same as 正北.
        return when (direction) {
            "正北" -> 180
            "正南" -> 0
            "正东" -> 90
            "正西" -> -90
            "东北" -> 135
            "东南" -> 45
            "西北" -> -135
            "西南" -> -45
            else -> 180
        }

    }

    /**
     * 更新小方位提示位置，确保全部显示并正确朝向
     */
    private fun updateMiniPositions(degrees: Float) {
        // Before any day has loaded, a CalendarDay for the present moment is used, so the labels
        // still get directions.
        val currentDay = mViewModel.calendarDayLiveData.value ?: CalendarDay(Date())

        // 小TextView列表与对应方向获取
        val miniViews = ArrayList<TextView>().apply {
            // The two lists are parallel: the view at each index shows the direction text at the
            // same index.
            add(mDataBinding.tvCaiMini)
            add(mDataBinding.tvXiMini)
            add(mDataBinding.tvFuMini)
            add(mDataBinding.tvYangMini)
            add(mDataBinding.tvYinMini)
        }
        val directionTexts = ArrayList<String>().apply {
            add(currentDay.dayPositionCaiDesc)
            add(currentDay.dayPositionXiDesc)
            add(currentDay.dayPositionFuDesc)
            add(currentDay.dayPositionYangGuiDesc)
            add(currentDay.dayPositionYinGuiDesc)
        }

        // 分组：同一方向的TextView放在一起，避免重叠
        val grouped = LinkedHashMap<String, MutableList<TextView>>()
        // LinkedHashMap keeps first-seen order, so views sharing a direction stay in 0-to-4 order.
        // For example, if the first and third entries share a direction, the first gets index 0
        // and the third gets index 1 in placeMiniViews.
        directionTexts.forEachIndexed { index, direction ->
            grouped.getOrPut(direction) { ArrayList() }.add(miniViews[index])
        }

        // A direction that appears only once gets a single view placed exactly at its base angle.
        grouped.forEach { (direction, views) ->
            placeMiniViews(degrees, direction, views)
        }
    }

    /**
     * 将同方向多个小方位TextView适配到相邻位置
     * 第一个视图位于基准角度，其余依次按 8°、16°… 左右交替偏移
     */
    private fun placeMiniViews(parentDegrees: Float, direction: String, views: List<TextView>) {
        // The radius is half the dial's width in pixels; before layout the width is 0, so every
        // label sits at its untranslated position.
        val miniSize = mDataBinding.ivCompass.width/2
        val baseAngle = directionToAngle(direction)

        // Offsets by index run 0, -8, +8, -16, +16 degrees. For example, index 3 gives
        // (2/2+1)*8*(-1)^3 = -16. The summed angle is then converted from degrees to radians.
        views.forEachIndexed { index, view ->
            val offsetAngle = (baseAngle + parentDegrees + (if (index > 0) (index - 1) / 2 + 1 else 0)*8* (-1.0).pow(index)) / 180 * Math.PI
            // With y growing downward, angle 0 gives (0, r) below the centre and 90 gives (r, 0)
            // to the right, so a larger heading moves labels counter-clockwise, the same way the
            // dial's negated rotation turns. For example, 正东 at heading 0 with r = 200 lands at
            // (200, 0); toInt drops fractions to whole pixels.
            val centerX = (sin(offsetAngle) * miniSize).toInt().toFloat()
            val centerY = (cos(offsetAngle) * miniSize).toInt().toFloat()
            // The condition is true exactly when either stored translation differs from the new
            // one, so positions that have not changed are not reassigned.
            if (
                (view.translationX - centerX < 0
                        || view.translationX  - centerX > 0)||
                (view.translationY - centerY < 0
                        || view.translationY  - centerY > 0)
            ) {
                view.translationX = centerX
                view.translationY = centerY
            }

        }
    }

    fun loadCompassData() {
        // getInt returns 0 when extras exist without an id key, so null only occurs when the
        // intent has no extras. In that case no day is loaded, and the other methods fall back to
        // the current date.
        val id = intent.extras?.getInt("id")


        if (id != null) {
            mViewModel.loadDay(id)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGodDirection(selectPosition: Int) {
        // Uses the loaded day or, if none has arrived yet, a CalendarDay for the current date.
        val data = mViewModel.calendarDayLiveData.value ?: CalendarDay(Date())
        val colorA = resources.getColor(R.color.cA56B22)
        val colorW = resources.getColor(R.color.color_white)
        // Each branch gives the chosen entry and its mini label the select background and white
        // text, and gives every other pair the plain background and accent colour. It then fills
        // in the position line and description. An index outside 0 to 4 changes nothing.
        when (selectPosition) {
            //财神
            0 -> {
                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvCai.setTextColor(colorW)
                mDataBinding.tvCaiMini.setTextColor(colorW)
                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXi.setTextColor(colorA)
                mDataBinding.tvXiMini.setTextColor(colorA)
                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFu.setTextColor(colorA)
                mDataBinding.tvFuMini.setTextColor(colorA)
                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYang.setTextColor(colorA)
                mDataBinding.tvYangMini.setTextColor(colorA)
                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYin.setTextColor(colorA)
                mDataBinding.tvYinMini.setTextColor(colorA)
                mDataBinding.tvPosition.text = "财神方位：${data.dayPositionCaiDesc}"
                mDataBinding.tvDesc.text = "财神主管财源的神，打牌、游戏增强财运"

            }

            //喜神
            1 -> {
                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCai.setTextColor(colorA)
                mDataBinding.tvCaiMini.setTextColor(colorA)
                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvXi.setTextColor(colorW)
                mDataBinding.tvXiMini.setTextColor(colorW)
                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFu.setTextColor(colorA)
                mDataBinding.tvFuMini.setTextColor(colorA)
                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYang.setTextColor(colorA)
                mDataBinding.tvYangMini.setTextColor(colorA)
                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYin.setTextColor(colorA)
                mDataBinding.tvYinMini.setTextColor(colorA)
                mDataBinding.tvPosition.text = "喜神方位：${data.dayPositionXiDesc}"
                mDataBinding.tvDesc.text = "喜神趋吉避凶，追求喜乐，恋爱结婚必看"
            }

            //福神
            2 -> {
                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCai.setTextColor(colorA)
                mDataBinding.tvCaiMini.setTextColor(colorA)
                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXi.setTextColor(colorA)
                mDataBinding.tvXiMini.setTextColor(colorA)
                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvFu.setTextColor(colorW)
                mDataBinding.tvFuMini.setTextColor(colorW)
                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYang.setTextColor(colorA)
                mDataBinding.tvYangMini.setTextColor(colorA)
                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYin.setTextColor(colorA)
                mDataBinding.tvYinMini.setTextColor(colorA)
                mDataBinding.tvPosition.text = "福神方位：${data.dayPositionFuDesc}"
                mDataBinding.tvDesc.text = "福神能让幸福降临，福运绵长，吉星高照"
            }

            //阳贵
            3 -> {
                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCai.setTextColor(colorA)
                mDataBinding.tvCaiMini.setTextColor(colorA)
                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXi.setTextColor(colorA)
                mDataBinding.tvXiMini.setTextColor(colorA)
                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFu.setTextColor(colorA)
                mDataBinding.tvFuMini.setTextColor(colorA)
                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYang.setTextColor(colorW)
                mDataBinding.tvYangMini.setTextColor(colorW)
                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYin.setTextColor(colorA)
                mDataBinding.tvYinMini.setTextColor(colorA)
                mDataBinding.tvPosition.text = "阳贵神方位：${data.dayPositionYangGuiDesc}"
                mDataBinding.tvDesc.text = "阳贵在白天，在此方位容易求得贵人相助"
            }

            //阴贵
            4 -> {
                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCai.setTextColor(colorA)
                mDataBinding.tvCaiMini.setTextColor(colorA)
                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXi.setTextColor(colorA)
                mDataBinding.tvXiMini.setTextColor(colorA)
                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFu.setTextColor(colorA)
                mDataBinding.tvFuMini.setTextColor(colorA)
                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYang.setTextColor(colorA)
                mDataBinding.tvYangMini.setTextColor(colorA)
                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYin.setTextColor(colorW)
                mDataBinding.tvYinMini.setTextColor(colorW)

                // The position text reads dayPositionYinGuiDesc, the same value placed in the
                // fifth slot of updateMiniPositions.
                mDataBinding.tvPosition.text = "阴贵神方位：${data.dayPositionYinGuiDesc}"
                mDataBinding.tvDesc.text = "阴贵在晚上，在此方位容易求得贵人相助"
            }
        }


    }


}

/*
 * Shows the current air quality and an hourly line chart for one city inside a fragment that also
 * hosts a banner ad. A caller supplies the location through setCityLocation, which only marks the
 * page for reload. The next onResume then sets the title, asks the view model for the real-time
 * and hourly data, and builds a fresh horizontal adapter for the chart. Two LiveData observers
 * registered in initDataObserver copy the real-time values into text views and push the hourly
 * list and its maxTop and minTop bounds into that adapter. A share button hides the ad, starts the
 * share screen after a short delay, then shows the ad again; another button opens a web page.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csxc.safeweather.R
import com.jallenia.base.constants.Constants
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.main.MainActivity
import com.jallenia.weather.ui.share.ShareActivity
import com.jallenia.weather.ui.web.WebViewActivity

class AirQualityFragment :AdBaseFragment<AirQualityViewModel,FragmentAirQualityBinding>() {
    private var cityName = ""
    private var cityCode = 0
    private var longitude: String = ""
    private var latitude: String = ""
    /**
     * Created anew by each reloading onResume; the hourly observer calls it, so that observer
     * depends on onResume having assigned it first.
     */
    private lateinit var lineHourAdapter: LineHourAdapter
    /**
     * Starts true so the first onResume loads. setCityLocation sets it again and onResume clears
     * it after reloading, so returning to the page without a new location keeps the data already
     * shown.
     */
    private var needsReload = true

    /**
     * Main-thread handler used for the delayed share; onDestroyView clears its queue.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {

        /**
         * The arguments Bundle stays empty; the location arrives later through setCityLocation,
         * not through arguments.
         */
        fun newInstance(): AirQualityFragment {
            val args = Bundle()
            val fragment = AirQualityFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only stores the values; nothing is fetched until the next onResume sees needsReload, so a
     * call made while the page is already resumed shows no change until it is resumed again.
     */
    fun setCityLocation(city:String,cityCode:Int,lon:String,lat:String){
        cityName = city
        this.cityCode = cityCode
        longitude = lon
        latitude = lat
        needsReload = true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_air_quality
    }

    override fun initDataObserver() {
        // Fills the real-time card; the update time gets the 发布 suffix appended to whatever
        // updateTime holds.
        mViewModel.mRealTimeInfoLiveData.observe(this){ airQualityInfo ->
            mDataBinding.tvAqi.text = airQualityInfo.aqi
            // The level label comes from aqiEnum, not from the aqi text shown above it.
            mDataBinding.tvAqiLevel.text = AqiLevel.getAqiText(airQualityInfo.aqiEnum)
            mDataBinding.tvUpdateTime.text = "${airQualityInfo.updateTime}发布"
            mDataBinding.tvSuggest.text = airQualityInfo.aqiSuggestDesc
            mDataBinding.tvPm25.text = airQualityInfo.pm25
            mDataBinding.tvPm10.text = airQualityInfo.pm10
            mDataBinding.tvSo2.text = airQualityInfo.so2
            mDataBinding.tvNo2.text = airQualityInfo.no2
            mDataBinding.tvCo.text = airQualityInfo.co
            mDataBinding.tvO3.text = airQualityInfo.o3

        }
        // The bounds are handed over before the list, so they are already in place when setList
        // receives the items.
        mViewModel.mAirQualityLiveData.observe(this){airQualityHourWrapper ->
            val data = airQualityHourWrapper.list
            lineHourAdapter.setMaxTop(airQualityHourWrapper.maxTop)
            lineHourAdapter.setMinTop(airQualityHourWrapper.minTop)
            lineHourAdapter.setList(data)

        }
    }

    override fun initView() {
        // The host activity must implement AdActivityHost, or this cast throws ClassCastException.
        AdLauncher.showBanner(
            requireActivity() as AdActivityHost<*, *>,
            mDataBinding.adContainer,
        )



        // The ad container is hidden at once, and 500 ms later prepareShare runs and ShareActivity
        // starts while it is still hidden; the container is made visible again only after that.
        mDataBinding.ivRight.setOnClickListener {
            mDataBinding.adContainer.setVisibility(View.GONE)
            mainHandler.postDelayed({
                ActivityUtils.prepareShare(requireActivity())
                startActivity(Intent(requireActivity(), ShareActivity::class.java))
                mDataBinding.adContainer.visibility = View.VISIBLE
            }, 500)
        }

        // Opens WebViewActivity with the second entry of Constants.LIFE_WEB_URL under the url
        // extra; the cast requires the host to be MainActivity.
        mDataBinding.btnWebPage.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", Constants.LIFE_WEB_URL[1])
            (requireActivity() as MainActivity).startActivity(intent)
        }

        mDataBinding.ivRight.applyTint()

    }

    override fun onDestroyView() {
        // A share still waiting would run on a page without a view or activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun lazyLoadData() {

    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // All loading happens here rather than in lazyLoadData or loadData, and only when
        // needsReload is set.
        if (needsReload) {
            // With no city name, the title is the plain air quality label with no prefix.
            if (cityName.isNotEmpty()) {
                mDataBinding.tvTitle.text = "${cityName}空气质量"
            } else {
                mDataBinding.tvTitle.text = "空气质量"
            }

            // Both requests are skipped unless the location is complete; a cityCode of 0 or an
            // empty coordinate counts as missing, and then only the title and an empty chart are
            // set up.
            if (cityCode != 0 && longitude.isNotEmpty() && latitude.isNotEmpty()) {
                mViewModel.getRealTimeInfo(cityCode.toString(), longitude, latitude)
                mViewModel.getAirQualityHour(cityCode.toString(), longitude, latitude)
            }

            // A new adapter with no data replaces the old one, so the previous hourly chart
            // disappears until the hourly observer delivers again.
            lineHourAdapter = LineHourAdapter(R.layout.item_line_hour_air_quality, null)
            mDataBinding.rvLineHour.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mDataBinding.rvLineHour.adapter = lineHourAdapter

            needsReload = false
        }
    }



}

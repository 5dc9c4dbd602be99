/*
 * Lets the user choose a city to add, either by tapping a hot, listed or searched place or by
 * locating the device, and then moves on to the main screen. Intent extras read in initVar say
 * whether the screen was opened from the splash flow. That flag decides what back does and whether
 * an ad placeholder and an interstitial cover the content on the first resume. The view model
 * fills the three place grids and emits the loading, duplicate and selection signals that the
 * observers turn into a dialog, navigation or a toast. Location requests start from the location
 * button, onResume or EventBus retry events, pass through GPS and permission checks that can open
 * a dialog or system settings, and end in navigateToMain on success.
 */
package com.jallenia.weather.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocation
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.main.MainActivity
import com.csxc.safeweather.R as AppR
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLauncher
import unnamed.AnalyticsManager
import unnamed.ActionType
import org.greenrobot.eventbus.EventBus
import unnamed.CityChangeEvent
import unnamed.ClickTracker
import unnamed.DialogHelper
import org.greenrobot.eventbus.Subscribe
import unnamed.NewUserRedPacketManager
import com.permissionx.guolindev.PermissionX
import unnamed.UserManager
import unnamed.CloseCityEvent
import unnamed.LocationRetryEvent
import unnamed.PrivacyAgreedEvent
import unnamed.PolicyInsertEvent
import unnamed.PlaceAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.ActivityAddCityBinding
import unnamed.AddCityViewModel
import unnamed.AddressStore

class AddCityActivity : AdActivityHost<AddCityViewModel, ActivityAddCityBinding>() {

    /**
     * Each adapter backs one four-column grid. The search adapter's grid is visible only while the
     * search box holds text. All three are lateinit, so setupRecyclerViews must assign them before
     * any observer in initDataObserver delivers a list.
     */
    private lateinit var placeAdapter: PlaceAdapter
    private lateinit var hotPlaceAdapter: PlaceAdapter
    private lateinit var searchPlaceAdapter: PlaceAdapter

    /**
     * 传入的定位城市
     */
    private var positionBean: ItemAddressBean? = null

    /**
     * 列表数据
     */
    private var listBean: ArrayList<ItemAddressBean>? = null

    /**
     * 是不是编辑
     */
    private var isEditCity = false

    /**
     * Makes showSplashAd run its ad sequence at most once, even though onResume calls it on every
     * resume.
     */
    private var introShown = false
    /**
     * Holds the latest view delivered by either callback of the feed listener passed to
     * AdLauncher.launch.
     */
    private var adView: View? = null
    /**
     * 权限说明弹窗
     */
    private var dialog: Dialog? = null

    /**
     * 申请定位权限弹窗
     */
    private var locationDialog: Dialog? = null

    /**
     * 是否从开屏页进入
     */
    private var fromSplash = false


    override fun getLayoutId() = AppR.layout.activity_add_city

    override fun enterLoadInterstitialAd() = false

    override fun initVar() {
        fromSplash = intent.getBooleanExtra("is_from_splash", false)
        // Missing extras leave listBean and positionBean null and both flags false.
        listBean = intent.getSerializableExtra("listBean") as ArrayList<ItemAddressBean>?
        positionBean = intent.getSerializableExtra("positionBean") as ItemAddressBean?
        isEditCity = intent.getBooleanExtra("isEditCity", false)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBarMarginTop(findViewById(R.id.clTitleBar))
            .init()
        findViewById<TextView>(R.id.tvTitle).text = "添加城市"
        findViewById<ImageView>(R.id.ivBack)

        // 有定位城市时显示其名称
        if (positionBean != null && positionBean!!.areaId > 0) {
            mDataBinding.areaNameText.text = positionBean?.areaName
        }

        // setupRecyclerViews must run before initListener, because initListener attaches item
        // click listeners to the lateinit adapters.
        setupRecyclerViews()
        initListener()
    }

    override fun loadData() {
        // From the splash flow the incoming list and position are never handed to the view model.
        // Otherwise an empty list, or a position with areaId of 0 or less, is skipped as well.
        // loadCurrent runs in every case.
        if (!fromSplash) {
            listBean?.let { if (it.isNotEmpty()) mViewModel.setList(it) }
            positionBean?.let { if (it.areaId > 0) mViewModel.setPosition(it) }
        }
        mViewModel.loadCurrent()
    }

    override fun initDataObserver() {
        mViewModel.loading.observe(this) {
            // Only true shows the loading dialog. A false value does nothing here; the dialog is
            // closed by LoadingUtils.closeDialog in startLocation and onDestroy.
            if (it) LoadingUtils.showLoadingDialog(this)
        }

        mViewModel.duplicateCity.observe(this) {
            // true calls navigateToMain with no location, so the posted CityChangeEvent carries a
            // null location. false shows a toast saying the city cannot be added twice.
            if (it) navigateToMain() else ToastUtil.showShort("无法重复添加")
        }

        mViewModel.selectedPlace.observe(this) { place ->
            Intent(this, SecondaryCityActivity::class.java).apply {
                putExtra("place", place)
                // Passes on the listBean received by this screen, which may be null.
                putExtra("listBean", listBean)
            }.also { startActivity(it) }
        }

        mViewModel.hotPlaces.observe(this) { hotPlaceAdapter.setList(it) }
        mViewModel.searchPlaces.observe(this) { searchPlaceAdapter.setList(it) }
        mViewModel.places.observe(this) { placeAdapter.setList(it) }
    }

    private fun setupRecyclerViews() {
        // The dp12 dimension converted to pixels is passed as both spacing arguments of each
        // decoration.
        val spacing = resources.getDimensionPixelSize(AppR.dimen.dp12)
        hotPlaceAdapter = PlaceAdapter(mutableListOf())
        searchPlaceAdapter = PlaceAdapter(mutableListOf())
        placeAdapter = PlaceAdapter(mutableListOf())

        // The span count of 4 must match the 4 given to GridSpacingItemDecoration, or the spacing will
        // not line up with the columns.
        mDataBinding.hotRecycler.layoutManager = GridLayoutManager(this, 4)
        mDataBinding.searchRecycler.layoutManager = GridLayoutManager(this, 4)
        mDataBinding.placeRecycler.layoutManager = GridLayoutManager(this, 4)

        mDataBinding.hotRecycler.addItemDecoration(GridSpacingItemDecoration(4, spacing, spacing))
        mDataBinding.searchRecycler.addItemDecoration(GridSpacingItemDecoration(4, spacing, spacing))
        mDataBinding.placeRecycler.addItemDecoration(GridSpacingItemDecoration(4, spacing, spacing))

        mDataBinding.hotRecycler.adapter = hotPlaceAdapter
        mDataBinding.searchRecycler.adapter = searchPlaceAdapter
        mDataBinding.placeRecycler.adapter = placeAdapter
    }

    private fun initListener() {
        // 返回按钮
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)
            // From the splash flow, back does not leave the screen. It clears firstRequestLocation
            // and selects the hot place at index 0, just as tapping the first hot city would.
            // onBackPressed repeats this logic.
            if (fromSplash) {
                MMKVUtil.save("firstRequestLocation", false)
                AnalyticsManager.trackEvent("permission_manual_back")
                mViewModel.selectHotPlace(0)
            } else {
                finish()
            }
        }

        // 定位按钮
        mDataBinding.locationButton.setOnClickListener {
            ClickTracker.trackClick(it)
            // Does nothing when a located city with areaId above 0 was passed in, since that city
            // is already shown.
            if (positionBean != null && positionBean!!.areaId > 0) return@setOnClickListener
            if (!LocationUtil.isLocationEnabled()) { showLocationDialog(1); return@setOnClickListener }
            AnalyticsManager.trackEvent("permission_manual_choose_location")
            // Only the fine permission is checked. askLocationPermission then requests both fine
            // and coarse.
            if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocation()
            } else {
                askLocationPermission()
            }
        }

        // 搜索框输入监听
        mDataBinding.etPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                // An empty box reloads the current list and swaps the hot and place grids back in.
                // Any other text sends a search for each change and shows only the search
                // placeholder and results.
                if (key.isEmpty()) {
                    mViewModel.loadCurrent()
                    mDataBinding.hotTitle.visibility = View.VISIBLE
                    mDataBinding.hotDivider.visibility = View.VISIBLE
                    mDataBinding.placeRecycler.visibility = View.VISIBLE
                    mDataBinding.hotRecycler.visibility = View.VISIBLE
                    mDataBinding.searchPlaceholder.visibility = View.GONE
                    mDataBinding.searchRecycler.visibility = View.GONE
                } else {
                    mViewModel.search(key)
                    mDataBinding.hotTitle.visibility = View.GONE
                    mDataBinding.hotDivider.visibility = View.GONE
                    mDataBinding.placeRecycler.visibility = View.GONE
                    mDataBinding.hotRecycler.visibility = View.GONE
                    mDataBinding.searchPlaceholder.visibility = View.VISIBLE
                    mDataBinding.searchRecycler.visibility = View.VISIBLE
                }
            }
        })

        // 热门城市点击
        hotPlaceAdapter.setOnItemClickListener { _, _, position ->
            MMKVUtil.save("firstRequestLocation", false)
            // All three grid listeners clear firstRequestLocation and log the same event. They
            // differ only in which view model method receives the tapped position.
            AnalyticsManager.trackEvent("permission_manual_choose_city")
            mViewModel.selectHotPlace(position)
        }

        // 搜索结果点击
        searchPlaceAdapter.setOnItemClickListener { _, _, position ->
            MMKVUtil.save("firstRequestLocation", false)
            AnalyticsManager.trackEvent("permission_manual_choose_city")
            mViewModel.selectPlace(position)
        }

        // 城市列表点击
        placeAdapter.setOnItemClickListener { _, _, position ->
            MMKVUtil.save("firstRequestLocation", false)
            AnalyticsManager.trackEvent("permission_manual_choose_city")
            mViewModel.selectPlaceAt(position)
        }
    }

    // ========== 开屏广告 ==========

    override fun onResume() {
        super.onResume()
        // While GPS is off, each resume shows the type 1 dialog and returns early. That also holds
        // back showSplashAd until a resume with location enabled.
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }
        // Set when the user was sent to GPS or app settings. On return, a granted fine permission
        // starts location, and a denial that still allows a rationale asks again. If neither
        // holds, nothing happens. The flag is cleared in all these cases, but it stays set when
        // the early GPS return above was taken.
        if (pendingLocationRequest) {
            if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) startLocation()
            else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) askLocationPermission()
            pendingLocationRequest = false
        }
        showSplashAd()
    }

    fun setAdView(view: View?) {
        adView = view
    }

    private fun showSplashAd() {
        // Reads the same extra as initVar.
        fromSplash = intent.getBooleanExtra("is_from_splash",false)
        if (introShown) return
        introShown = true
        // Outside the splash flow the content is shown at once and no ad is requested.
        if (!fromSplash) {
            showContentAfterAd()
            return
        }
        mDataBinding.adContainer.visibility = View.VISIBLE
        mDataBinding.contentLayout.visibility = View.GONE

        // Starts the looping progress animation shown inside the ad placeholder.
        showProgressLoading()

        // No container is given, so the loaded feed view is only kept through setAdView and not
        // added to this layout here.
        AdLauncher.launch(
            this,
            adContainer = null,
            listener = object : FeedAdListener {
                override fun onSingleLoaded(ad: TTFeedAd) {
                    setAdView(ad.adView)
                }
                override fun onLocalSingleLoaded(adView: View) {
                    super.onLocalSingleLoaded(adView)
                    setAdView(adView)
                }
            },
            requestLocationItem = false
        )

        adStartInterstitial(
            onShow = {
                runOnUiThread {
                    mDataBinding.adContainer.visibility = View.GONE
                    mDataBinding.contentLayout.visibility = View.VISIBLE
                    showRechargeVipDialog()
                }
            },
            onClose = {
                runOnUiThread {
                    LogUtil.e("abc","插屏onClose")
                    mDataBinding.adContainer.visibility = View.GONE
                    mDataBinding.contentLayout.visibility = View.VISIBLE
                    AnalyticsManager.trackEvent("policy_insert")
                    EventBus.getDefault().post(PolicyInsertEvent())
                    // VIP users trigger this activity's own LocationRetryEvent handler right away.
                    // Other users go through the privacy check first, and a later
                    // PrivacyAgreedEvent reaches the same retry.
                    if (UserManager.getInstance().isVip()) {
                        EventBus.getDefault().post(LocationRetryEvent())
                    }else{
                        NewUserRedPacketManager.checkPrivacyAgreement(this)
                    }
                }
            },
            onLoadError = { /* 静默处理 */ }
        )

        // Shows the content after 2000 ms whether or not the interstitial has shown or closed. The
        // placeholder therefore covers the content for about two seconds at most.
        mDataBinding.adContainer.postDelayed({ showContentAfterAd() }, 2000)
    }

    private fun showContentAfterAd() {
        mDataBinding.adContainer.visibility = View.GONE
        mDataBinding.contentLayout.visibility = View.VISIBLE
    }

    private fun showProgressLoading() {
        // Advances the bar by 1 every 100 ms and wraps from 100 back to 1, so one sweep takes
        // about 10 seconds. The loop has no exit of its own and stops only when its coroutine is
        // cancelled.
        launch {
            while (true) {
                var progress = mDataBinding.progressLayout.progressBar.progress
                if (progress >= 100) progress = 0
                mDataBinding.progressLayout.progressBar.progress = progress + 1
                withContext(Dispatchers.Main) { delay(100) }
            }
        }
    }

    // 从设置页返回时是否重新定位
    private var pendingLocationRequest = false

    // ========== 定位逻辑 ==========

    private fun startLocation() {
        // The logged event and loading text come before the locate result is known.
        AnalyticsManager.trackEvent("permission_location_agree")
        LoadingUtils.showLoadingDialog(this, "定位中")
        AddressStore.locate(this.applicationContext) { location ->
            if (location.errorCode != 0) {
                LoadingUtils.closeDialog()
                showLocationDialog(1)
            } else {
                AddressStore.setLocating(false)
                AddressStore.setSelectedIndex(0)
                // Prefers the district and falls back to the city when the district is empty. For
                // example, an empty district with city "X" sends "X".
                val name = location.district.ifEmpty { location.city }
                // Longitude and latitude are sent as strings. The loading dialog is closed, and
                // the screen navigates, only from this completion callback.
                mViewModel.requestPlace(location.longitude.toString(), location.latitude.toString(), name, 0) {
                    LoadingUtils.closeDialog()
                    navigateToMain(location)
                }
            }
        }
    }

    private fun askLocationPermission() {
        dialog = DialogHelper.showPermissionTipDialog("定位权限使用说明：", "用于提供精准的天气信息", this)
        // The explanation dialog stays up during the system prompt and is dismissed in both
        // branches. isGranted is true only if both permissions are granted, so granting coarse
        // alone takes the denied path.
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { isGranted, _, _ ->
                if (isGranted) { startLocation(); dialog?.dismiss(); MMKVUtil.save("firstRequestLocation", false) }
                else { dialog?.dismiss(); MMKVUtil.save("firstRequestLocation", false); handleLocationDenied() }
            }
    }

    private fun handleLocationDenied() {
        // Picks the dialog type after a denial. GPS off gives 1. No rationale for the fine
        // permission gives 2, the permanent case. A rationale gives 3.
        if (!LocationUtil.isLocationEnabled()) { showLocationDialog(1); return }
        if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) return
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) showLocationDialog(2)
        else showLocationDialog(3)
    }

    /**
     * @param type 1=未开启GPS 2=永久拒绝 3=普通拒绝
     */
    private fun showLocationDialog(type: Int) {
        // Logs a view of the location dialog with the app channel each time it is shown.
        MobclickAgent.onEvent(Utils.getApp(), "show_location_feed", AppInfo.channel)
        // Dismisses any earlier dialog so that only one location dialog is open at a time.
        locationDialog?.dismiss()
        locationDialog = DialogHelper.showLocationPermissionDialog(this, object : DialogHelper.PermissionListener {
            // The dialog's onDeny runs the recovery step. Types 1 and 2 open GPS or app settings
            // and set pendingLocationRequest so that onResume retries. Any other type requests the
            // permission again.
            override fun onDeny() {
                when (type) {
                    1 -> { pendingLocationRequest = true; LocationUtil.openGpsSettings(this@AddCityActivity) }
                    2 -> { pendingLocationRequest = true; AppUtil.toSelfSettingActivity(this@AddCityActivity) }
                    else -> askLocationPermission()
                }
            }

            override fun onAllow() { ToastUtil.showShort("请手动选择城市") }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LocationRetryEvent) {
        // Unlike the location button, a retry never requests permission. It only locates when fine
        // location is already granted.
        if (!LocationUtil.isLocationEnabled()) { showLocationDialog(1); return }
        if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) startLocation()
    }

    /** Others go on the same way once they have agreed to the privacy policy. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PrivacyAgreedEvent) = onEventMainThread(LocationRetryEvent())

    // ========== 导航 ==========

    private fun navigateToMain(location: AMapLocation? = null) {
        val intent = Intent(this, MainActivity::class.java).apply {
            location?.let { putExtra("amap_location", it) }
            // Tells MainActivity whether this screen was opened from the splash flow.
            putExtra("first_into_add_city", fromSplash)
        }
        // The event is posted before MainActivity starts. When no location is given, it is posted
        // with null.
        EventBus.getDefault().post(CityChangeEvent(location, type = ActionType.ADD))
        startActivity(intent)
        // Finishing keeps this screen out of the back stack behind MainActivity.
        finish()
    }

    // ========== 生命周期 ==========

    override fun onBackPressed() {
        // super is never called. From the splash flow, system back selects the first hot city, the
        // same as the title back button.
        if (fromSplash) {
            MMKVUtil.save("firstRequestLocation", false)
            AnalyticsManager.trackEvent("permission_manual_back")
            mViewModel.selectHotPlace(0)
        } else finish()
    }

    override fun regEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseCityEvent) = finish()

    override fun onDestroy() {
        // Closes every dialog this screen may have opened, so that none outlives the window.
        super.onDestroy()
        locationDialog?.dismiss()
        NewUserRedPacketManager.dismissAllDialogs()
        LoadingUtils.closeDialog()
        dialog?.dismiss()
        dialog = null
    }

    companion object
}

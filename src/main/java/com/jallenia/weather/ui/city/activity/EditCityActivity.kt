/*
 * Lets the user manage saved cities: it lists them under a header row for the current location,
 * switches between browse and edit mode, reorders them by drag, deletes them, and picks one to
 * show. Everything displayed comes from view model LiveData (positionBean, cityList, isEditCity,
 * emptyCityFlag), and the observers in initDataObserver redraw the header, the list and the edit
 * toggle. Picking a city or a fresh location fix stores the selected index, posts a
 * CityChangeEvent and finishes. Location checks go in order (location enabled, permission granted,
 * rationale) and lead to a dialog whose type picks the follow-up action. initView must build the
 * adapter and views before initListener runs, because the listeners use those lateinit fields.
 */
package com.jallenia.weather.ui.city.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActionType
import unnamed.ActivityEditCityBinding
import unnamed.AddressStore
import unnamed.AqiLevel
import unnamed.CityChangeEvent
import unnamed.ClickTracker
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.permissionx.guolindev.PermissionX
import unnamed.PlaceEditAdapter
import unnamed.WeatherEditViewModel

class EditCityActivity : AdActivityHost<WeatherEditViewModel, ActivityEditCityBinding>() {

    private lateinit var placeAdapter: PlaceEditAdapter
    private lateinit var headerView: View
    private lateinit var footerView: TextView
    /**
     * Kept so that a new dialog first dismisses the old one and onDestroy can close whatever is
     * still showing; null when no dialog has been shown.
     */
    private var locationDialog: Dialog? = null
    private lateinit var tvRight: TextView
    /**
     * Set by any deletion; onBackPressed then posts a DELETE CityChangeEvent. Picking a city
     * through finishWithLocation does not post it.
     */
    private var hasChanged = false

    /**
     * Turns the dialog answer into an action. type 1 opens GPS settings, type 2 opens this app's
     * settings page, and any other value asks for the permission again. The callback holds the
     * activity, so it lives only as long as the dialog.
     */
    private class LocationSettingsCallback(
        private val type: Int,
        private val activity: EditCityActivity
    ) : DialogHelper.PermissionListener {
        override fun onAllow() {
            ToastUtil.showShort("请手动选择城市")
        }

        override fun onDeny() {
            when (type) {
                1 -> LocationUtil.openGpsSettings(activity)
                2 -> AppUtil.toSelfSettingActivity(activity)
                else -> activity.requestLocationPermission()
            }
        }
    }

    /**
     * Dismisses any dialog still showing before opening a new one, so only one location dialog is
     * on screen at a time.
     */
    private fun showLocationDialog(type: Int) {
        locationDialog?.dismiss()
        locationDialog = DialogHelper.showLocationPermissionDialog(
            activity = this,
            listener = LocationSettingsCallback(type, this)
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun updateHeader() {
        val ivDel: ImageView =
            headerView.findViewById(R.id.iv_del_city)
        val ivLocation: ImageView =
            headerView.findViewById(R.id.iv_current_position)
        val tvCity: TextView =
            headerView.findViewById(R.id.tv_city)
        val tvTemp: TextView =
            headerView.findViewById(R.id.tv_temperature)
        val tvNotify = headerView.findViewById<TextView>(R.id.tv_notice)

        val clBackground = headerView.findViewById<LinearLayout>(R.id.cl_edit_bg)
        val ivStatus = headerView.findViewById<ImageView>(R.id.iv_status)

        val bean = mViewModel.positionBean.value
        val isEdit = mViewModel.isEditCity.value ?: false
        ivLocation.visibility = View.VISIBLE
        if (bean != null) {
            // An areaId above 0 means a real located area. Otherwise the header shows a prompt to
            // locate, and it is hidden entirely in edit mode.
            if (bean.areaId > 0) {
                tvCity.text = bean.areaName
                // For example, minTemp 12 and maxTemp 20 render as 12°~20°.
                tvTemp.text = "${bean.minTemp.toString()}°~${bean.maxTemp.toString()}°"
                AqiLevel.setWeatherIcon(ivStatus,bean.skycon)
                // The notify toggle is shown as selected for any non-zero defaultPush.
                tvNotify.isSelected=bean.defaultPush!=0
                // Edit mode swaps the temperature and weather icon for the delete and notify
                // controls.
                if (isEdit) {
                    ivDel.visibility = View.VISIBLE
                    tvNotify.visibility = View.VISIBLE
                    tvTemp.visibility = View.GONE
                    ivStatus.visibility = View.GONE
                } else {
                    ivDel.visibility = View.GONE
                    tvNotify.visibility = View.GONE
                    tvTemp.visibility = View.VISIBLE
                    ivStatus.visibility = View.VISIBLE
                }
                // The selected city gets the highlighted background and accent text colour, and
                // every other city gets the plain style.
                if (bean.isSelect) {
                    clBackground.background = resources.getDrawable(R.drawable.city_item_bg2, null)
                    tvCity.setTextColor(resources.getColor(R.color.color_1889FF))
                    tvTemp.setTextColor(resources.getColor(R.color.color_1889FF))
                } else {
                    clBackground.background = resources.getDrawable(R.drawable.city_item_bg, null)
                    tvCity.setTextColor(Color.BLACK)
                    tvTemp.setTextColor(Color.BLACK)
                }
            } else {
                tvCity.text = "立即定位"
                ivDel.visibility = View.GONE
                tvNotify.visibility = View.GONE
                if (isEdit) {
                    headerView.visibility=View.GONE
                }else{
                    headerView.visibility=View.VISIBLE
                }

                clBackground.background = resources.getDrawable(R.drawable.city_item_bg, null)
                tvCity.setTextColor(resources.getColor(R.color.color_text))
            }


        }
    }

    /**
     * Passes the current location bean and a copy of the city list to AddCityActivity. This
     * activity stays open underneath.
     */
    private fun openAddCity() {
        val intent = Intent(
            this,
            AddCityActivity::class.java
        )
        intent.putExtra(
            "positionBean",
            mViewModel.positionBean.value
        )
        intent.putExtra(
            "listBean",
            ArrayList(mViewModel.cityList.value)
        )
        startActivity(intent)
    }

    /**
     * Stores index as the selected entry, posts the change with the optional location fix, and
     * closes. Callers pass an areaId here, or 0 after a fresh fix.
     */
    private fun finishWithLocation(index: Int, location: com.amap.api.location.AMapLocation?) {
        AddressStore.setSelectedIndex(index)
        EventBus.getDefault().post(
            CityChangeEvent(
                bean = location
            )
        )
        finish()
    }

    /**
     * Picks the dialog type after a refused request. When shouldShowRequestPermissionRationale
     * returns false after a denial, the user can only grant the permission in settings (type 2).
     * If location is on and the permission is in fact granted, no dialog is shown.
     */
    private fun handlePermissionDenied() {
        if (!LocationUtil.isLocationEnabled()) {
            // GPS未开启
            showLocationDialog(1)
        } else if (!PermissionX.isGranted(
                this.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // 定位权限未授予
            if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // 已永久拒绝，跳转设置页
                showLocationDialog(2)
            } else {
                // 普通拒绝，弹出权限申请弹窗
                showLocationDialog(3)
            }
        }
    }

    /**
     * The loading dialog stays up until a callback arrives. A non-zero errorCode means the fix
     * failed, so the dialog closes and the GPS prompt (type 1) appears. On success, locating is
     * marked done and the activity finishes with index 0 and the fix. The success path does not
     * close the loading dialog here; onStop closes it.
     */
    private fun requestLocation() {
        LoadingUtils.showLoadingDialog(this, "定位中")
        AddressStore.locate(this.applicationContext) { location ->
            when {
                location.errorCode != 0 -> {
                    LoadingUtils.closeDialog()
                    showLocationDialog(1)
                }

                else -> {
                    AddressStore.setLocating(false)
                    finishWithLocation(0, location)
                }
            }
        }
    }

    private fun requestLocationPermission() {
        // When location services are off, nothing happens here: no request and no dialog.
        if (LocationUtil.isLocationEnabled()) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request { isAccept, _, _ ->
                    if (isAccept) {
                        requestLocation()
                    } else {
                        handlePermissionDenied()
                    }
                }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)

            onBackPressed()
        }
        tvRight.setOnClickListener {
            ClickTracker.trackClick(it)
            // Only an explicit false enters edit mode. A null (unset) value also goes to false, so
            // the first tap on an unset value does not switch edit mode on.
            if (mViewModel.isEditCity.value == false) {
                mViewModel.setEditCity(true)
            } else {
                mViewModel.setEditCity(false)
            }
        }
        footerView.setOnClickListener {
            ClickTracker.trackClick(it)
            openAddCity()
        }
        // Edit mode disables header selection. Outside edit mode the checks run in order: location
        // services, then permission, then whether a location is already known.
        headerView.setOnClickListener {
            ClickTracker.trackClick(it)
            val isEdit = mViewModel.isEditCity.value ?: false
            if (isEdit) return@setOnClickListener

            if (!LocationUtil.isLocationEnabled()) {
                showLocationDialog(1)
                return@setOnClickListener
            }

            if (PermissionX.isGranted(
                    this.applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val id = mViewModel.positionBean.value?.areaId
                when {
                    // With no stored area (null or 0) a new fix is requested. Otherwise the stored
                    // areaId is used as the index without locating.
                    id == null || id == 0 -> requestLocation()
                    else -> finishWithLocation(id, null)
                }
            } else {
                requestLocationPermission()
            }
        }

        // A long press enters edit mode. Returning true consumes the event, so the click listener
        // does not also fire.
        headerView.setOnLongClickListener {
            mViewModel.setEditCity(true)

            return@setOnLongClickListener true
        }

        val ivDel: ImageView =
            headerView.findViewById(R.id.iv_del_city)
        val tvNotify = headerView.findViewById<TextView>(R.id.tv_notice)
        ivDel.setOnClickListener {
            ClickTracker.trackClick(it)
            // The header delete control goes to the view model's deleteAll and marks the list
            // changed.
            mViewModel.deleteAll()
            hasChanged = true
        }
        tvNotify.setOnClickListener {
            ClickTracker.trackClick(it)
            mViewModel.openNotice()
        }
        placeAdapter.setOnItemClickListener { adapter, view, position ->
            val isEdit = mViewModel.isEditCity.value ?: false
            if (!isEdit) {
                // Ignores positions past the end of the data, such as a click that arrives after
                // the list has shrunk.
                if (placeAdapter.data.size < position + 1) return@setOnItemClickListener
                val data = placeAdapter.data[position]
                finishWithLocation(data.areaId, null)
            }
        }
            // Child clicks only reach the listener below for ids registered here.
            placeAdapter.addChildClickViewIds(R.id.iv_del_city, R.id.tv_notice)
        placeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_del_city -> {
                    hasChanged = true
                    val tempData = placeAdapter.data
                    // The same bounds guard as the item click. hasChanged is already set even when
                    // the guard returns.
                    if (tempData.size < position + 1) return@setOnItemChildClickListener

                    val data = tempData[position]
                    // The row is removed locally and the shortened list is saved before deleteCity
                    // runs, so the stored order matches what is on screen.
                    placeAdapter.data.removeAt(position)
                    mViewModel.saveCities(placeAdapter.data)
                    mViewModel.deleteCity(data)
                }

                R.id.tv_notice -> {
                    mViewModel.onNoticeToggle(position)
                }


            }

        }
        placeAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            // Starting a drag forces edit mode, so the delete and notify controls appear during
            // reordering.
            override fun onItemDragStart(source: RecyclerView.ViewHolder, pos: Int) {
                if (mViewModel.isEditCity.value != true)
                    mViewModel.setEditCity(true)
            }

            override fun onItemDragEnd(source: RecyclerView.ViewHolder, pos: Int) {
                // The adapter's data already holds the new order when the drag ends, so saving it
                // persists the reordering.
                mViewModel.saveCities(placeAdapter.data)
                mViewModel.notifyCitiesChanged()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_city

    override fun initDataObserver() {
        // Fires only when both the city list is empty and no location area is known (areaId 0). It
        // then replaces this screen with AddCityActivity, passing an empty list and a blank bean.
        mViewModel.emptyCityFlag.observe(this, Observer {
            if (it) {
                val cityList = mViewModel.cityList.value
                val itemBean = mViewModel.positionBean.value
                if ((cityList == null || cityList.size == 0) && (itemBean == null || itemBean.areaId == 0)) {
                    val intent = Intent(
                        this@EditCityActivity,
                        AddCityActivity::class.java
                    )
                    intent.putExtra("listBean", ArrayList<ItemAddressBean>())
                    intent.putExtra("positionBean", ItemAddressBean())
                    startActivity(intent)
                    finish()
                }
            }
        })
        mViewModel.positionBean.observe(this, Observer {
            // Closes the loading dialog that initView opened, so it stays up until the first
            // location value arrives.
            LoadingUtils.closeDialog()

            updateHeader()
        })
        mViewModel.cityList.observe(this, Observer {
            val size = it.size

            // The add entry hides once there are more than 8 cities: 9 hides it and 8 keeps it.
            if (size > 8) {
                footerView.visibility = View.GONE
            } else {
                footerView.visibility = View.VISIBLE
            }

            placeAdapter.setNewData(it)

        })

        mViewModel.isEditCity.observe(this, Observer {
            if (it) {
                tvRight.text = "完成"
                tvRight.setTextColor(resources.getColor(R.color.color_59D46F))
            } else {
                tvRight.text = "编辑"
                tvRight.setTextColor(resources.getColor(com.jallenia.base.R.color.color_333333))
            }
            // Edit mode is pushed into the adapter and the whole list is rebound so every row
            // switches controls at once. The header is redrawn separately because it is not bound
            // from data.
            placeAdapter.setEditMode(it)
            placeAdapter.notifyDataSetChanged()
            updateHeader()
        })
    }

    override fun initView() {
        val barConfig = ImmersionBar.with(this)

            .statusBarDarkFont(true)
        barConfig.titleBar(findViewById(com.jallenia.base.R.id.clTitleBar)).init()

        // Shown before any data loads and closed by the positionBean observer or onStop.
        LoadingUtils.showLoadingDialog(this)
        tvRight = findViewById(com.jallenia.base.R.id.tvRight)
        footerView = findViewById(R.id.tvRightAdd)
        tvRight.text = "编辑"
        tvRight.setTextColor(resources.getColor(com.jallenia.base.R.color.color_333333))

        ViewUtil.show(tvRight)
        ViewUtil.show(footerView)

        // The adapter starts empty and is filled by the cityList observer with setNewData.
        placeAdapter = PlaceEditAdapter(ArrayList())

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The header is inflated with no parent and added to the adapter before the adapter is
        // attached, so it sits above every city row.
        headerView =
            LayoutInflater.from(this).inflate(R.layout.item_edit_weather2, null)
        placeAdapter.addHeaderView(headerView)

        placeAdapter.draggableModule.isDragEnabled = true
        mDataBinding.recyclerView.adapter = placeAdapter

        // Must run last because the listeners use placeAdapter, headerView, footerView and
        // tvRight, which are set above.
        initListener()
    }

    override fun loadData() {
        mViewModel.loadCities()
    }

    override fun onBackPressed() {
        // Tells other screens that cities were removed, but only on this back path.
        if (hasChanged) {
            EventBus.getDefault().post(
                CityChangeEvent(
                    type = ActionType.DELETE
                )
            )
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Closes any loading dialog left open, such as the one after a successful fix, when the
        // screen leaves view.
        LoadingUtils.closeDialog()
    }
}

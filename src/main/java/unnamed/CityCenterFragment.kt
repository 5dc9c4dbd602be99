/*
 * Runs the city management screen: a header row for the located position sits above a draggable
 * list of saved cities, with edit, expand/collapse, delete and special-reminder actions. Rendering
 * is driven by the view model's positionBean, cityList, isEditCity and emptyCityFlag observers.
 * Most click handlers only call back into the view model and let those observers redraw. Tapping
 * the header runs a chain: a location-service check, a permission request, a location fix through
 * AddressStore, then applyLocation, which posts a LocationEvent and switches MainActivity to its
 * home tab. The isExpanded flag is shared by the cityList observer, the edit-mode observer and the
 * expand toggle, and needsRefresh makes onResume reload cities on the first resume and again after
 * each applied location.
 */
package unnamed

import com.permissionx.guolindev.PermissionX
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.amap.api.location.AMapLocation
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.weather.ui.city.activity.AddCityActivity
import com.jallenia.weather.ui.main.MainActivity
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 城市管理中心 Fragment
 *
 * 用于管理用户添加的城市列表，支持：
 * - 编辑模式：删除、排序城市
 * - 定位功能：获取当前位置天气
 * - 设为特别提醒城市
 * - 展开收起：收起时只展示前2个城市
 */
class CityCenterFragment : BaseMvvmFragment<WeatherEditViewModel, FragmentCityCenterBinding>() {

    companion object {
        /**
         * Takes no arguments; all state is set up later in initView and the data observers.
         */
        fun createInstance(): CityCenterFragment {
            return CityCenterFragment()
        }
    }

    /** 地点列表适配器 */
    private lateinit var placeAdapter: PlaceEditAdapter

    /** 定位提示对话框 */
    private var locationDialog: Dialog? = null

    /** 头部视图（显示当前定位） */
    private lateinit var headerView: View

    /** 权限提示对话框 */
    private var permissionDialog: Dialog? = null

    /**
     * 定位提示对话框的按钮处理
     *
     * - action=1: GPS 设置跳转
     * - action=2: 应用设置页面跳转
     * - 其他: 重新请求权限
     */
    inner class LocationPermissionAction(val action: Int) : DialogHelper.PermissionListener {
        /**
         * 按 action 跳转 GPS 设置、应用设置或重新请求权限
         */
        override fun onDeny() {
            // The values come from showPermissionDialog: 1 is passed when location services are
            // off, 2 when the system will no longer show a permission prompt, and 3 falls through
            // to the else branch and asks for the permission again.
            when (action) {
                1 -> LocationUtil.openGpsSettings(requireContext())
                2 -> AppUtil.toSelfSettingActivity(requireContext())
                else -> requestLocationPermission()
            }
        }

        /**
         * 提示用户手动选择城市
         */
        override fun onAllow() {
            // Only shows a toast; no location request is made on this path.
            ToastUtil.showShort("请手动选择城市")
        }
    }

    /** 是否展开列表（展开时显示全部城市，收起时只显示前2个） */
    private var isExpanded: Boolean = false

    /** 是否需要刷新数据 */
    private var needsRefresh = true

    /**
     * The ad is started first, then the adapter and header are built. bindListeners runs last
     * because it reads the lateinit headerView and placeAdapter, which must already be assigned.
     */
    override fun initView() {
        val mainActivity = requireActivity() as AdActivityHost<*, *>
        AdLauncher.showAd(
            activity = mainActivity,
            container = mDataBinding.adContainer,
            scene = null,
            source = null,
            coordinate = false,
            autoDisplay = false,
            intervalMs = 30,
            listener = null,
        )
        // Starts with an empty list; the real cities arrive through the cityList observer.
        placeAdapter = PlaceEditAdapter(ArrayList())
        mDataBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Adds a transparent 10dp gap between rows; it is spacing only, not a visible divider
        // line.
        mDataBinding.recyclerView.addItemDecoration(
            RecyclerDivider.Builder(activity).setSize(DpUtil.dp2px(10)).setColor(Color.TRANSPARENT).build()
        )
        // Inflated without a parent and added as the adapter header, so the located position
        // always sits above the saved cities.
        headerView = LayoutInflater.from(requireContext()).inflate(R.layout.item_edit_weather, null)
        placeAdapter.addHeaderView(headerView)
        // Dragging is always allowed; the drag listener switches the screen into edit mode as soon
        // as a drag starts.
        placeAdapter.draggableModule.isDragEnabled = true
        mDataBinding.recyclerView.adapter = placeAdapter
        bindListeners()
    }

    override fun initDataObserver() {

        // Opens the add-city page only when there are no saved cities and no located area (areaId
        // 0). It passes an empty list and a blank bean because there is nothing to carry over.
        mViewModel.emptyCityFlag.observe(this) {
            if (it) {
                val cityData = mViewModel.cityList.value
                val locationBean = mViewModel.positionBean.value
                if ((cityData == null || cityData.size == 0) && (locationBean == null || locationBean.areaId == 0)) {
                    val intent = Intent(requireContext(), AddCityActivity::class.java)
                    intent.putExtra("listBean", ArrayList<ItemAddressBean>())
                    intent.putExtra("positionBean", ItemAddressBean())
                    startActivity(intent)
                }
            }
        }

        // A new position closes any loading dialog still open, such as the one from
        // requestLocation, and then redraws the header.
        mViewModel.positionBean.observe(this) {
            LoadingUtils.closeDialog()
            updateHeader()
        }
        // Ten or more cities hide the add button. With more than two cities the collapsed state
        // shows only the first two: five cities collapsed show two rows plus the expand bar. Two
        // or fewer cities show every row and hide the bar.
        mViewModel.cityList.observe(this) { places ->
            if (places.size >= 10) {
                mDataBinding.addCityButton.visibility = View.GONE
            } else {
                mDataBinding.addCityButton.visibility = View.VISIBLE
            }
            if (places.size > 2) {
                if (!isExpanded) {
                    mDataBinding.expandText.text = "展开"
                    mDataBinding.expandIcon.setImageResource(R.drawable.icon_city_zhankai)
                    placeAdapter.setList(places.subList(0, 2))
                    mDataBinding.expandLayout.visibility = View.VISIBLE
                } else {
                    mDataBinding.expandText.text = "收起"
                    mDataBinding.expandIcon.setImageResource(R.drawable.icon_city_shousuo)
                    placeAdapter.setList(places)
                    mDataBinding.expandLayout.visibility = View.VISIBLE
                }
            } else {
                placeAdapter.setList(places)
                mDataBinding.expandLayout.visibility = View.GONE
            }
        }
        // Entering edit mode forces isExpanded to true and shows the full list, so every city can
        // be deleted or reordered. Leaving edit mode does not collapse the list again.
        mViewModel.isEditCity.observe(this) {
            if (it) {
                mDataBinding.editButton.text = "完成"
                mDataBinding.editButton.setTextColor(Color.parseColor("#ffffff"))
                mDataBinding.editButton.shapeBuilder?.setSolidColor(Color.parseColor("#2765EF"))
                    ?.setBackground(mDataBinding.editButton)
                isExpanded = true
                mDataBinding.expandText.text = "收起"
                mDataBinding.expandIcon.setImageResource(R.drawable.icon_city_shousuo)
                placeAdapter.setList(mViewModel.cityList.value)
            } else {
                mDataBinding.editButton.text = "编辑"
                mDataBinding.editButton.setTextColor(Color.parseColor("#666666"))
                mDataBinding.editButton.shapeBuilder?.setSolidColor(Color.parseColor("#ffffff"))
                    ?.setBackground(mDataBinding.editButton)
            }
            // The adapter is told the mode and fully rebound so every row redraws its edit
            // controls; the header is then redrawn separately because it is not bound by the
            // adapter.
            placeAdapter.setEditMode(it)
            placeAdapter.notifyDataSetChanged()
            updateHeader()
        }
    }

    /**
     * 头部点击事件处理
     *
     * - 编辑模式下点击：不做处理
     * - GPS 未开启：显示开启提示
     * - 权限未开启：请求定位权限
     * - 正常情况：请求定位或选择已定位城市
     */
    private fun onHeaderClick(v: View) {
        // Checks run in this order: edit mode ignores the tap, disabled location services show
        // dialog 1, and a missing fine-location permission starts the permission flow.
        ClickTracker.trackClick(v)
        val editMode = mViewModel.isEditCity.value ?: false
        if (editMode) {
            return
        }
        if (!LocationUtil.isLocationEnabled()) {
            showPermissionDialog(1)
            return
        }
        val hasPermission = PermissionX.isGranted(
            requireContext(),
            "android.permission.ACCESS_FINE_LOCATION"
        )
        if (hasPermission) {
            // A known area (non-zero areaId) is applied directly without a new fix. A null
            // positionBean or an areaId of 0 triggers a fresh location request.
            val areaId = mViewModel.positionBean.value?.areaId
            if (areaId != null && areaId != 0) {
                applyLocation(areaId, null)
            } else {
                requestLocation()
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * 权限拒绝后的处理
     *
     * - GPS 未开启：提示开启 GPS
     * - 不再显示权限说明：跳转到应用设置页面
     * - 其他：重新请求权限
     */
    private fun handlePermissionDenied() {
        // Called only from the permission callback when not every requested permission was
        // granted. Disabled location services take priority and show dialog 1.
        if (!LocationUtil.isLocationEnabled()) {
            showPermissionDialog(1)
        } else {
            val hasPermission = PermissionX.isGranted(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
            // If fine location was granted, it returns without showing any dialog, even though the
            // request as a whole was reported as not granted.
            if (hasPermission) return

            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
            // After a denial, a false rationale flag means the system will not prompt again, so
            // dialog 2 sends the user to app settings. A true flag shows dialog 3, which asks
            // again.
            if (!shouldShowRationale) {
                showPermissionDialog(2)
            } else {
                showPermissionDialog(3)
            }
        }
    }

    private fun bindListeners() {
        mDataBinding.editButton.setOnClickListener { v -> onEditToggleClick(v) }
        mDataBinding.addCityButton.setOnClickListener { v -> onAddCityButtonClick(v) }
        mDataBinding.addButton.setOnClickListener { v -> onAddClickWhenNotEditing(v) }
        mDataBinding.expandLayout.setOnClickListener { v -> onExpandToggleClick(v) }
        headerView.setOnClickListener { v -> onHeaderClick(v) }
        headerView.setOnLongClickListener { v -> onHeaderLongClick(v) }
        // The header's own delete and notice views are wired straight to header handlers. The same
        // view ids inside list rows go through onPlaceChildClick.
        val deleteIcon = headerView.findViewById<ImageView>(R.id.iv_del_city)
        val noticeText = headerView.findViewById<TextView>(R.id.tv_notice)
        deleteIcon.setOnClickListener { v -> onHeaderDeleteClick(v) }
        noticeText.setOnClickListener { v -> onNoticeClick(v) }
        placeAdapter.setOnItemClickListener { adapter, _, position ->
            // 点击列表项
            onPlaceItemClick(adapter, position)
        }
        // These ids must be registered before the child click listener will fire for them in list
        // rows.
        placeAdapter.addChildClickViewIds(R.id.iv_del_city, R.id.tv_notice)
        placeAdapter.setOnItemChildClickListener { _, view, position ->
            // 点击子视图（删除按钮或特别提醒）
            onPlaceChildClick(view, position)
        }
        placeAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, actionStatus: Int) {
                // Starting a drag outside edit mode switches edit mode on, and the isEditCity
                // observer then expands the list.
                val editMode = mViewModel.isEditCity.value ?: false
                if (!editMode) {
                    mViewModel.setEditCity(true)
                }
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, actionStatus: Int) {
                // placeAdapter.data already holds the reordered list when the drag ends, so that
                // order is what gets saved.
                val items = placeAdapter.data
                mViewModel.saveCities(items)
                mViewModel.notifyCitiesChanged()
            }

            // Left empty, so positions are only persisted in onItemDragEnd.
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                sourceIndex: Int,
                target: RecyclerView.ViewHolder,
                targetIndex: Int
            ) {
            }
        })
    }
    /**
     * 编辑切换按钮点击事件
     */
    private fun onEditToggleClick(v: View) {
        ClickTracker.trackClick(v)
        // A missing isEditCity value counts as false, so the first tap turns edit mode on.
        val editMode = mViewModel.isEditCity.value ?: false
        mViewModel.setEditCity(!editMode)
    }
    /**
     * 展开/收起按钮点击事件
     */
    private fun onExpandToggleClick(v: View) {
        ClickTracker.trackClick(v)
        // Expanding or collapsing is blocked in edit mode because edit mode always shows the full
        // list.
        val editMode = mViewModel.isEditCity.value ?: false
        if (editMode) {
            ToastUtil.showShort("不能在编辑状态中操作")
            return
        }
        if (!isExpanded) {
            isExpanded = true
            mDataBinding.expandText.text = "收起"
            mDataBinding.expandIcon.setImageResource(R.drawable.icon_city_shousuo)
            placeAdapter.setList(mViewModel.cityList.value)
            placeAdapter.notifyDataSetChanged()
        } else {
            isExpanded = false
            mDataBinding.expandText.text = "展开"
            mDataBinding.expandIcon.setImageResource(R.drawable.icon_city_zhankai)
            val places = mViewModel.cityList.value
            // Collapsing shows the first two cities again, matching what the cityList observer
            // shows when collapsed.
            placeAdapter.setList(places?.subList(0, 2))
            placeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Left empty; the city list is loaded in onResume instead.
     */
    override fun lazyLoadData() {
    }
    /**
     * 更新头部视图
     *
     * 根据当前定位状态显示：
     * - 定位成功：显示城市名、温度、天气状态
     * - 未定位：显示"立即定位"
     * - 编辑模式：显示删除按钮和特别提醒按钮
     */
    private fun updateHeader() {
        // The views are looked up again on every call because the header is a single inflated view
        // that the adapter does not bind.
        val deleteIcon = headerView.findViewById<ImageView>(R.id.iv_del_city)
        val locationIcon = headerView.findViewById<ImageView>(R.id.iv_current_position)
        val cityText = headerView.findViewById<TextView>(R.id.tv_city)
        val tempText = headerView.findViewById<TextView>(R.id.tv_temperature)
        val noticeText = headerView.findViewById<TextView>(R.id.tv_notice)
        val tempLayout = headerView.findViewById<LinearLayout>(R.id.ll_temperature)
        val bgLayout = headerView.findViewById<ConstraintLayout>(R.id.cl_edit_bg)
        val weatherIcon = headerView.findViewById<ImageView>(R.id.iv_status)
        val statusDes = headerView.findViewById<TextView>(R.id.tv_status_des)
        val tvPush = headerView.findViewById<TextView>(R.id.tv_push)

        val positionBean: ItemAddressBean? = mViewModel.positionBean.value
        val editMode = mViewModel.isEditCity.value ?: false
        locationIcon.visibility = View.VISIBLE
        // The push tag changes only when defaultPush has a value: 0 hides it and any other value
        // shows it. A null value leaves it as it was.
        positionBean?.defaultPush?.let {
            if (it == 0) {
                tvPush.visibility = View.GONE
            } else {
                tvPush.visibility = View.VISIBLE
            }
        }
        // If there is no position bean, the header is left untouched.
        if (positionBean != null) {
            // A positive areaId means a located area. For example, minTemp 12 and maxTemp 20
            // produce the text 12°~20°.
            if (positionBean.areaId > 0) {
                cityText.text = positionBean.areaName
                tempText.text =
                    positionBean.minTemp.toString() + "°~" + positionBean.maxTemp + "°"
                AqiLevel.setWeatherIcon(weatherIcon, positionBean.skycon)
                statusDes.text = AqiLevel.getSkyconText(positionBean.skycon)
                // Any non-zero defaultPush counts as already set as the special reminder.
                noticeText.isSelected = positionBean.defaultPush != 0
                if (noticeText.isSelected) {
                    noticeText.text = "已设为特别提醒"
                } else {
                    noticeText.text = "设为特别提醒"
                }
                // Edit mode swaps the weather details for the delete icon and the notice button.
                if (editMode) {
                    deleteIcon.visibility = View.VISIBLE
                    noticeText.visibility = View.VISIBLE
                    tempLayout.visibility = View.GONE
                    weatherIcon.visibility = View.GONE
                    statusDes.visibility = View.GONE
                } else {
                    deleteIcon.visibility = View.GONE
                    noticeText.visibility = View.GONE
                    tempLayout.visibility = View.VISIBLE
                    weatherIcon.visibility = View.VISIBLE
                    statusDes.visibility = View.VISIBLE
                }
                // The isSelect flag picks the highlighted background for the area currently
                // selected.
                if (positionBean.isSelect) {
                    bgLayout.setBackgroundResource(R.drawable.shape_city_item_select)
                } else {
                    bgLayout.setBackgroundResource(R.drawable.shape_city_item_default)
                }
            } else {
                // The unlocated state prompts the user to locate. In edit mode the whole header is
                // hidden because it has nothing to delete or mark.
                cityText.text = "立即定位"
                deleteIcon.visibility = View.GONE
                tempLayout.visibility = View.GONE
                noticeText.visibility = View.GONE
                if (editMode) {
                    headerView.visibility = View.GONE
                } else {
                    headerView.visibility = View.VISIBLE
                }
                bgLayout.setBackgroundResource(R.drawable.shape_city_item_default)
            }
        }
    }

    /**
     * 显示定位提示对话框
     * @param action 1:GPS设置 2:应用设置 3:重新请求权限
     */
    private fun showPermissionDialog(action: Int) {
        // Dismisses any earlier dialog first, so at most one location dialog is held in
        // locationDialog.
        locationDialog?.dismiss()
        locationDialog = DialogHelper.showLocationPermissionDialog(
            requireActivity(),
            LocationPermissionAction(action)
        )
    }
    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // Returns silently when location services are off; callers check this themselves before
        // calling.
        if (!LocationUtil.isLocationEnabled()) {
            return
        }
        // The explanation dialog stays up alongside the system prompt and is dismissed in both
        // outcomes of the request.
        permissionDialog = DialogHelper.showPermissionTipDialog(
            title = "定位权限使用说明：",
            content = "用于提供精准的天气信息",
            activity = requireActivity() as AdActivityHost<*, *>
        )
        // Asks for both fine and coarse location. The granted flag is true only when all requested
        // permissions are granted.
        PermissionX.init(this)
            .permissions(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
            .request { granted, _, _ ->
                if (granted) {
                    requestLocation()
                    permissionDialog?.dismiss()
                } else {
                    handlePermissionDenied()
                    permissionDialog?.dismiss()
                }
            }
    }
    /**
     * 执行定位请求
     */
    private fun requestLocation() {
        // The loading dialog is closed later by onLocated on failure, by applyLocation, by the
        // positionBean observer, or by onStop.
        LoadingUtils.showLoadingDialog(requireContext(), "定位中")
        AddressStore.locate(requireContext()) { location ->
            onLocated(location)
        }
    }

    /**
     * 定位完成后的回调
     */
    private fun onLocated(location: AMapLocation) {
        // A non-zero errorCode is treated as a failed fix. It closes the loading dialog and shows
        // the location-service dialog (action 1).
        if (location.errorCode != 0) {
            // 关闭定位中弹窗
            LoadingUtils.closeDialog()
            showPermissionDialog(1)
            return
        }
        // The locating flag is cleared only on success here.
        AddressStore.setLocating(false)
        // An areaId of 0 together with the location object marks the fresh fix as the selection.
        applyLocation(0, location)
    }

    /**
     * 应用定位信息
     */
    private fun applyLocation(areaId: Int, location: AMapLocation?) {
        // Serves two callers: a saved city (its areaId, no location) and a fresh fix (0 plus the
        // location).
        LoadingUtils.closeDialog()
        AddressStore.setSelectedIndex(areaId)
        // The REFRESH event carries the location, possibly null. The app then returns to the home
        // tab, and needsRefresh makes the next onResume reload the list.
        EventBus.getDefault().post(LocationEvent(location, refreshType = RefreshType.REFRESH))
        (requireActivity() as MainActivity).selectHome()
        needsRefresh = true
    }

    /**
     * 点击添加城市按钮
     */
    private fun onAddCityButtonClick(v: View) {
        // Blocked in edit mode, just like the other add button.
        ClickTracker.trackClick(v)
        val editMode = mViewModel.isEditCity.value ?: false
        if (editMode) {
            ToastUtil.showShort("不能在编辑状态中操作")
            return
        }
        openAddCity()
    }
    /**
     * 点击头部删除按钮
     */
    private fun onHeaderDeleteClick(v: View) {
        ClickTracker.trackClick(v)
        // The loading dialog closes after a fixed 500 ms, no matter when deleteAll finishes.
        LoadingUtils.showLoadingDialog(requireActivity(), "删除中")
        launch {
            delay(500)
            LoadingUtils.closeDialog()
        }
        mViewModel.deleteAll()
    }
    /**
     * 长按头部，进入编辑模式
     */
    private fun onHeaderLongClick(v: View): Boolean {
        // Returning true consumes the long press, so no click follows it.
        mViewModel.setEditCity(true)
        return true
    }
    /**
     * 点击头部特别提醒按钮
     */
    private fun onNoticeClick(v: View) {
        ClickTracker.trackClick(v)
        // Handles only the header's notice view; rows use onNoticeToggle with their position.
        mViewModel.openNotice()
    }
    /**
     * 点击列表项（非编辑模式下选择城市）
     */
    private fun onPlaceItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // In edit mode, tapping a row does not select the city.
        val editMode = mViewModel.isEditCity.value ?: false
        if (editMode) {
            return
        }
        // The check means position must be less than the list size before the row is read.
        if (placeAdapter.data.size >= position + 1) {
            val bean = placeAdapter.data[position]
            applyLocation(bean.areaId, null)
        }
    }
    /**
     * 点击列表项子视图（删除按钮或特别提醒）
     */
    private fun onPlaceChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.iv_del_city -> {
                // The dialog again closes after a fixed 500 ms.
                LoadingUtils.showLoadingDialog(requireActivity(), "删除中")
                launch {
                    delay(500)
                    LoadingUtils.closeDialog()
                }
                if (placeAdapter.data.size >= position + 1) {
                    val bean = placeAdapter.data[position]
                    // The row is removed from the adapter's list first, then the remaining list is
                    // saved, and then the removed bean is passed to deleteCity.
                    placeAdapter.data.removeAt(position)
                    mViewModel.saveCities(placeAdapter.data)
                    mViewModel.deleteCity(bean)
                }
            }
            R.id.tv_notice -> {
                // The position is passed to the view model, which decides what to toggle.
                mViewModel.onNoticeToggle(position)
            }
        }
    }
    /**
     * 点击添加按钮（编辑状态下不可操作）
     */
    private fun onAddClickWhenNotEditing(v: View) {
        ClickTracker.trackClick(v)
        val editMode = mViewModel.isEditCity.value ?: false
        if (editMode) {
            ToastUtil.showShort("不能在编辑状态中操作")
            return
        }
        openAddCity()
    }


    /**
     * 打开添加城市页面
     */
    private fun openAddCity() {
        // Passes the current position and a copy of the city list. The !! requires cityList to
        // already have a value when this runs.
        val intent = Intent(requireContext(), AddCityActivity::class.java)
        val places = mViewModel.cityList.value
        intent.putExtra("positionBean", mViewModel.positionBean.value)
        intent.putExtra("listBean", ArrayList(places!!))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // 只在需要时刷新一次列表
        if (needsRefresh) {
            // Loads the list once and clears the flag, so later resumes skip the reload until
            // applyLocation sets it again.
            mViewModel.loadCities()
            needsRefresh = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any loading dialog left open when the screen stops being visible.
        LoadingUtils.closeDialog()
    }

    // 收到城市刷新事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CityRefreshEvent) {
        // Runs on the main thread as declared in the annotation, and reloads the list whenever
        // another screen posts a CityRefreshEvent.
        mViewModel.loadCities()
    }

    override fun getLayoutId(): Int = R.layout.fragment_city_center
    override fun regEvent(): Boolean = true
}

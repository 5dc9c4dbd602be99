/*
 * Lets the user walk down a place hierarchy one level at a time and add a city. The parent place
 * and the saved address list come in through the intent, and the children load into a four-column
 * grid. A tap either asks the view model to add that city or starts another instance of this
 * screen one level deeper, passing the same list along. After a successful add, it posts a change
 * event, returns to MainActivity and posts a close event that finishes the stacked instances.
 */
package com.jallenia.weather.ui.city.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.weather.AdActivityHost
import com.jallenia.weather.ui.main.MainActivity
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivitySecondaryCityBinding
import unnamed.CityChangeEvent
import unnamed.ActionType
import unnamed.ClickTracker
import unnamed.CloseCityEvent
import unnamed.GridSpacingItemDecoration
import unnamed.PlaceAdapter
import unnamed.SecondaryCityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SecondaryCityActivity : AdActivityHost<SecondaryCityViewModel, ActivitySecondaryCityBinding>() {

    /**
     * Created empty in initView and filled only by the placeListData observer.
     */
    private lateinit var placeAdapter: PlaceAdapter
    /**
     * Saved addresses from the caller. They are handed to the view model in loadData and forwarded
     * unchanged to every deeper level.
     */
    private var addressList: ArrayList<MyAddressBean.ItemAddressBean>? = null
    private var place: Place? = null

    override fun initVar() {
        // Unchecked cast, which yields null when the caller sent no list.
        addressList = intent.getSerializableExtra("listBean") as ArrayList<MyAddressBean.ItemAddressBean>?
        place = intent.getParcelableExtra("place")
        // Without a parent place there is nothing to list, so the screen closes. loadData's
        // place?.let then skips loading.
        if (place == null){
            finish()
        }
    }



    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(findViewById(com.jallenia.base.R.id.clTitleBar)).init()
        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text = "添加"
        placeAdapter = PlaceAdapter(arrayListOf())
        // The span count of 4 must match the first argument of GridSpacingItemDecoration, or the
        // spacing will not line up with the columns.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        val spacing = resources.getDimensionPixelSize(R.dimen.dp12)
        mDataBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, spacing, spacing))
        mDataBinding.recyclerView.adapter = placeAdapter
        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        // Only the position reaches the view model, so the view model must index the same list
        // that placeListData set on the adapter.
        placeAdapter.setOnItemClickListener { adapter, view, position ->
            val place = placeAdapter.data[position]
            // Municipalities, third-level places and the special regions are added directly;
            // anything else opens its next level.
            if (Constants.MUNICIPALITY_ARR.contains(place.name)){
                mViewModel.addCity(position)
            }else{
                // This reads the same extra that initVar stored in place.
                val parentPlace = intent.getParcelableExtra<Place>("place")
                if (place.level == "3" ||
                    parentPlace!!.name == "香港" ||
                    parentPlace.name == "台湾省" ) {
                    mViewModel.addCity(position)
                }else{
                    mViewModel.openChildPlaces(position)
                }
            }
        }
    }

    override fun loadData() {
        addressList?.let {
            mViewModel.setMyAddressList(it)
        }
        place?.let {
            mDataBinding.tvCurrentPlace.text = it.name
            mViewModel.loadPlaces(it)
        }
    }

    override fun initDataObserver() {
        mViewModel.loadingData.observe(this) {
            if (it) {
                LoadingUtils.showLoadingDialog(this, "加载中")
            }
        }
        // True leads to postAddCity; false shows a toast rejecting a repeated add.
        mViewModel.addCityResultData.observe(this) {
            if (it) {
                postAddCity()
            } else {
                ToastUtil.showShort("无法重复添加")
            }
        }
        mViewModel.nextPlaceData.observe(this) {
            // Each deeper level is a new activity on top of this one, and all of them stay on the
            // back stack until CloseCityEvent arrives.
            val intent = Intent(this, SecondaryCityActivity::class.java).apply {
                putExtra("place", it)
                putExtra("listBean",  addressList)
            }
            startActivity(intent)
        }
        mViewModel.placeListData.observe(this) {
            placeAdapter.setList(it)
        }
    }

    /**
     * CityChangeEvent goes out first. After 200 ms the loading dialog closes, MainActivity starts,
     * and CloseCityEvent finishes this instance and any other subscribed instances of this screen.
     */
    private fun postAddCity() {
        EventBus.getDefault().post(CityChangeEvent(type = ActionType.ADD))
        window.decorView.postDelayed({
            LoadingUtils.closeDialog()
            startActivity(Intent(this, MainActivity::class.java))
            EventBus.getDefault().post(CloseCityEvent())
        }, 200)
    }

    /**
     * MAIN mode runs finish on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseCityEvent) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_secondary_city
    }

    override fun regEvent(): Boolean {
        return true
    }

    companion object
}

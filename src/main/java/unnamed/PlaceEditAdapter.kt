package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean

/**
 * The saved cities of my cities (edit screen and city tab), draggable: name, today's range, sky and
 * the reminder label; in edit mode the delete icon and the reminder toggle instead of the weather.
 * The city the home page shows has the selected background.
 */
class PlaceEditAdapter(data: MutableList<ItemAddressBean>) :
    BaseQuickAdapter<ItemAddressBean, BaseViewHolder>(R.layout.item_edit_weather, data), DraggableModule {

    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun convert(holder: BaseViewHolder, item: ItemAddressBean) {
        val remind = item.defaultPush != 0
        holder.setText(R.id.tv_city, item.areaName)
            .setText(R.id.tv_temperature, "${item.minTemp}°~${item.maxTemp}°")
            .setText(R.id.tv_status_des, AqiLevel.getSkyconText(item.skycon))
            .setText(R.id.tv_notice, if (remind) "已设为特别提醒" else "设为特别提醒")
            .setGone(R.id.iv_current_position, true)
            .setGone(R.id.tv_push, !remind)
            .setGone(R.id.iv_del_city, !editMode)
            .setGone(R.id.tv_notice, !editMode)
            .setGone(R.id.ll_temperature, editMode)
            .setGone(R.id.tv_status_des, editMode)
            .setBackgroundResource(
                R.id.cl_edit_bg,
                if (item.isSelect) R.drawable.shape_city_item_select else R.drawable.shape_city_item_default
            )
        holder.getView<TextView>(R.id.tv_notice).isSelected = remind
        AqiLevel.setWeatherIcon(holder.getView(R.id.iv_status), item.skycon)
    }
}

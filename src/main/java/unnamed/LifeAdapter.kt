package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.LifeInfoBean

/** The home page's life-index grid: each index's name and value; a web entry opens a page. */
class LifeAdapter(data: MutableList<LifeInfoBean>) :
    BaseQuickAdapter<LifeInfoBean, BaseViewHolder>(R.layout.item_life, data) {

    override fun convert(holder: BaseViewHolder, item: LifeInfoBean) {
        holder.setText(R.id.tv_name, if (item.isWebPage) "生活服务" else item.title)
        holder.setText(R.id.tv_value, if (item.isWebPage) "查看" else item.brief)
    }
}

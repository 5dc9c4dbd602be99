/*
 * Binds each life index's title and brief into the name and value views of whatever item layout
 * the caller passes, which must contain tv_name and tv_value.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.LifeInfoBean

/** The related life indices of the life-index page: name and value. */
class LifeIndexAdapter(layoutResId: Int, data: MutableList<LifeInfoBean>?) :
    BaseQuickAdapter<LifeInfoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LifeInfoBean) {
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_value, item.brief)
    }
}

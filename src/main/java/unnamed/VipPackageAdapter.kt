/*
 * Binds each package's price and former price, both with a 元 suffix, and its notice. The former
 * price is struck through, and the selected package is marked by both its selected state and its
 * background colour.
 */
package unnamed

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.VipInfoBean

/**
 * The membership packages: price, the struck-through former price and the notice; the selected
 * package is highlighted.
 */
class VipPackageAdapter(layoutResId: Int, data: MutableList<VipInfoBean.ItemVipPackage>?) :
    BaseQuickAdapter<VipInfoBean.ItemVipPackage, BaseViewHolder>(layoutResId, data) {

    fun setData(list: List<VipInfoBean.ItemVipPackage>?) {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: VipInfoBean.ItemVipPackage) {
        holder.setText(R.id.tv_price, "${item.price}元")
            .setText(R.id.tv_fake_price, "${item.fakePrice}元")
            .setText(R.id.tv_notice, item.notice)
        val fakePrice = holder.getView<TextView>(R.id.tv_fake_price)
        // OR-ing keeps the view's other paint flags, and setting the same flag again on every bind
        // changes nothing.
        fakePrice.paintFlags = fakePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.isSelected = item.select
        // Both branches set a colour, so a reused row never keeps the previous row's highlight.
        holder.itemView.setBackgroundColor(if (item.select) Color.parseColor("#FFE0B2") else Color.parseColor("#F5F5F5"))
    }
}

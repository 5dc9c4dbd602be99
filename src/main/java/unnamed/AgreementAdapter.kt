/*
 * Binds each AgreementModel row by loading its icon with Glide and setting its content text.
 */
package unnamed

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.weather.util.adapter.AgreementModel
import com.csxc.safeweather.R

class AgreementAdapter :
    BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemAgreementBinding>,
        item: AgreementModel
    ) {
        // When the holder has no data binding, the row is left unbound.
        holder.dataBinding?.run {
            // Glide is scoped to the icon view itself, so the load follows that view's lifecycle.
            Glide.with(icon).load(item.icon).into(icon)
            content.text = item.content

        }

    }
}

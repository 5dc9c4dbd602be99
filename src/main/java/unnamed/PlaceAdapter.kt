package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxc.safeweather.R
import com.jallenia.base.data.model.Place

/** A grid of places (hot cities, provinces, search results, a place's children): each one's name. */
class PlaceAdapter(data: MutableList<Place>) :
    BaseQuickAdapter<Place, BaseViewHolder>(R.layout.item_place, data) {

    override fun convert(holder: BaseViewHolder, item: Place) {
        holder.setText(R.id.tv_place, item.name)
    }
}

/*
 * A pager adapter in which each page is a seven-column grid of LunarDate items taken from
 * dateLists[position]. Each page's LunarDateAdapter registers with EventBus when the page is
 * created and unregisters when the page is destroyed, so the subscription lasts only as long as
 * the page. getCount reads dateLists.size, so the number of pages follows whatever list is
 * assigned.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.data.model.LunarDate
import com.jallenia.weather.view.BasePagerAdapter
import com.csxc.safeweather.R

class LunarCalendarPagerAdapter : BasePagerAdapter() {

    /**
     * One inner list per page, indexed directly by the page position.
     */
    var dateLists = arrayListOf<List<LunarDate>>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Finds the adapter through the page view, so the object must be the view returned by
        // instantiateItem.
        EventBus.getDefault().unregister(`object`.findViewById<RecyclerView>(R.id.recycle_date).adapter)
    }

    override fun getCount(): Int {
        return dateLists.size
    }

    override fun isViewFromObject(view: View, data: Any): Boolean {
        // Each page's key object is its own root view.
        return view == data
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with no parent; the view is added to the container explicitly below.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_forty_view, null)
        //实例化RecycleView
        val recycleDate: RecyclerView = view.findViewById(R.id.recycle_date)
        recycleDate.layoutManager = GridLayoutManager(container.context, 7)
        val adapter = LunarDateAdapter(arrayListOf())
        // Throws IndexOutOfBoundsException if dateLists has fewer entries than position + 1.
        adapter.setList(dateLists[position])
        recycleDate.adapter = adapter
        container.addView(view)
        // Registers this page's adapter with EventBus so it receives posted events. destroyItem
        // unregisters it.
        EventBus.getDefault().register(adapter)

        return view
    }
}

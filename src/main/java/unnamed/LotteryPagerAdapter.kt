/*
 * Shows each inner list of lottery items as its own page: a RecyclerView with a fresh
 * LotteryAdapter. Live adapters are kept in a list so their timers can be cancelled when a page is
 * destroyed or release() runs. Each page's view holds its adapter in its tag so destroyItem can
 * find it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.csxc.safeweather.R
import com.jallenia.base.data.bean.LotteryData
import com.jallenia.weather.ui.earn.adapter.LotteryAdapter

/**
 * The welfare hall's pages, one list of lotteries each; [release] stops the lists' countdowns.
 */
class LotteryPagerAdapter : PagerAdapter() {

    private var pages: ArrayList<ArrayList<LotteryData.LotteryItem>> = ArrayList()

    private val adapters = ArrayList<LotteryAdapter>()

    fun setData(data: ArrayList<ArrayList<LotteryData.LotteryItem>>) {
        // Only swaps the list reference; pages change after notifyDataSetChanged, which rebuilds
        // every page because getItemPosition returns POSITION_NONE.
        pages = data
    }

    fun release() {
        adapters.forEach { it.cancelAllTimers() }
        adapters.clear()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val adapter = LotteryAdapter(R.layout.item_lottery, pages[position])
        adapters.add(adapter)
        val list = RecyclerView(container.context)
        list.layoutManager = LinearLayoutManager(container.context)
        list.adapter = adapter
        // destroyItem reads the adapter back from this tag; without it that page's timers could
        // not be cancelled.
        list.tag = adapter
        container.addView(list)
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val list = `object` as RecyclerView
        (list.tag as LotteryAdapter).let {
            it.cancelAllTimers()
            adapters.remove(it)
        }
        container.removeView(list)
    }

    // New data replaces every page, so no page is kept on notifyDataSetChanged.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}

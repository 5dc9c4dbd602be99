/*
 * Drives the 解梦 screens over the prepackaged database: the group list, one group's class tabs, and
 * search followed by a keyword's detail screen. Results appear after setup, so each check waits
 * through ScreenSupport.waitUntil before reading an adapter. The lay helper gives a RecyclerView
 * its full height so its children match adapter positions. Navigation is checked by the intent
 * each click starts, and the search test feeds that same intent straight into the detail activity.
 */
package com.jallenia.weather.ui.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import com.jallenia.weather.ScreenSupport
import com.jallenia.weather.ui.calendar.activity.JiemengActivity
import com.jallenia.weather.ui.calendar.activity.JiemengDetailActivity
import com.jallenia.weather.ui.calendar.activity.JiemengGroupActivity
import com.jallenia.weather.ui.calendar.activity.JiemengSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dream dictionary's screens, from its prepackaged database: groups, a group, search, a keyword. */
@RunWith(RobolectricTestRunner::class)
class DreamDictionaryTest {
    /**
     * The application context, used to build the group screen's intent.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Unbounded height lays out every row, so getChildAt(i) matches adapter position i.
     */
    private fun lay(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    @Test
    fun fromTheGroupsToAKeywordAndAGroup() {
        val activity = Robolectric.buildActivity(JiemengActivity::class.java).setup().get()
        val list = activity.mDataBinding.recyclerView
        // The adapter is set only once the groups have loaded.
        ScreenSupport.waitUntil("groups") { list.adapter != null }
        // The 13 groups, then the grid of all groups.
        assertEquals(14, list.adapter!!.itemCount)
        lay(list)
        val hot = list.getChildAt(0)
        assertEquals("热门解梦", hot.findViewById<TextView>(R.id.tv_name).text.toString())
        // Every group's card shows the first nine keywords of its classes.
        assertEquals(List(13) { 9 }, (0 until 13).map { list.getChildAt(it).findViewById<RecyclerView>(R.id.rv_jiemeng_keyword).adapter!!.itemCount })
        val keywords = hot.findViewById<RecyclerView>(R.id.rv_jiemeng_keyword)
        keywords.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(JiemengDetailActivity::class.java.name, detail.component!!.className)
        // The first keyword under 热门解梦 has id 1.
        assertEquals(1, detail.getIntExtra("jiemengId", 0))

        // Row 1's more link opens groupId 2, named 人物.
        list.getChildAt(1).findViewById<View>(R.id.tv_more).performClick()
        val group = shadowOf(activity).nextStartedActivity
        assertEquals(JiemengGroupActivity::class.java.name, group.component!!.className)
        assertEquals(2, group.getIntExtra("groupId", 0))
        assertEquals("人物", group.getStringExtra("groupName"))
    }

    @Test
    fun aGroupsClassesHaveTheirKeywords() {
        // The title comes from groupName; group 10 has two classes.
        val intent = Intent(context, JiemengGroupActivity::class.java).putExtra("groupId", 10).putExtra("groupName", "建筑")
        val activity = Robolectric.buildActivity(JiemengGroupActivity::class.java, intent).setup().get()
        val binding = activity.mDataBinding
        // The first class has four keywords and the second has five, the first of which is 学校.
        ScreenSupport.waitUntil("first class") { binding.recyclerView.adapter?.itemCount == 4 }
        assertEquals("建筑", binding.tvTitle.text.toString())
        assertEquals(listOf("住宅", "公共建筑"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(0, binding.tabLayout.selectedTabPosition)
        binding.tabLayout.getTabAt(1)!!.select()
        ScreenSupport.waitUntil("second class") { binding.recyclerView.adapter?.itemCount == 5 }
        lay(binding.recyclerView)
        assertEquals("学校", binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aSearchedKeywordOpensItsInterpretation() {
        val search = Robolectric.buildActivity(JiemengSearchActivity::class.java).setup().get()
        val list = search.mDataBinding.recyclerView
        // Setting the text starts the search; only one keyword matches 鱼.
        search.mDataBinding.searchInput.setText("鱼")
        ScreenSupport.waitUntil("match") { list.adapter?.itemCount == 1 }
        lay(list)
        list.getChildAt(0).performClick()
        val intent = shadowOf(search).nextStartedActivity

        // The intent the list row started is reused as is to open the detail screen.
        val detail = Robolectric.buildActivity(JiemengDetailActivity::class.java, intent).setup().get()
        ScreenSupport.waitUntil("detail") { detail.mDataBinding.tvTitle.text.isNotEmpty() }
        assertEquals("梦见鱼", detail.mDataBinding.tvTitle.text.toString())
        assertTrue(detail.mDataBinding.tvContent.text.startsWith("梦见鱼"))

        // A blank search clears the list.
        search.mDataBinding.searchInput.setText(" ")
        // Whitespace-only input counts as blank and empties the list.
        ScreenSupport.waitUntil("cleared") { list.adapter?.itemCount == 0 }
    }
}

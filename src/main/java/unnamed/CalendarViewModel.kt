package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TodayHistoryBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Sign
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.Utils
import com.jallenia.weather.ui.calendar.db.database.SignDataBase
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * The calendar tab and its tools: the month pages, the lots from the prepackaged lots database and
 * the events of a day in history from the server.
 */
class CalendarViewModel : BaseViewModel<BaseRepository<*>>() {
    val lunarDate = MutableLiveData<LunarDate>()
    val signs = MutableLiveData<List<Sign>>()
    val monthPages = MutableLiveData<List<List<LunarDate>>>()
    private val history = MutableLiveData<List<TodayHistoryBean>>()

    fun todayHistory(): LiveData<List<TodayHistoryBean>> = history

    /** The events that happened on [month]/[day] (unpadded: "3", "7") in past years. */
    fun loadHistory(month: String, day: String) {
        launch({
            val map = HashMap<String, String>()
            map["month"] = month
            map["day"] = day
            execute { getApi().getTodayInHistory(map) }
        }, { result ->
            if (result is Result.Success) {
                history.value = result.data
            }
        })
    }

    /**
     * The date line of the lot page: today's solar and lunar date. The build's channel, version and
     * app key come along with the request; the date itself is worked out here.
     */
    fun fetchSignInfo(channelCode: String, versionName: String, appKey: String) {
        lunarDate.value = YiJiProvider.convert(Solar.fromCalendar(Calendar.getInstance()).lunar)
    }

    /** The lot numbered [index] (1..100) from the lots database. */
    fun loadSignByIndex(index: Int) {
        launch({
            SignDataBase.getDatabase(Utils.getApp())?.getSignDao()?.getSignByIndex(index) ?: emptyList()
        }, { list ->
            signs.value = list
        })
    }

    /**
     * The month pages of the calendar tab, from January of last year to December of next year;
     * each page is the month's days in weeks from Sunday, padded with empty days (day 0).
     */
    fun loadMonthPages() {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val pages = ArrayList<List<LunarDate>>()
        for (year in thisYear - 1..thisYear + 1) {
            for (month in 1..12) {
                pages.add(monthDates(year, month))
            }
        }
        monthPages.value = pages
    }

    private fun monthDates(year: Int, month: Int): List<LunarDate> {
        val first = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        val dates = ArrayList<LunarDate>()
        repeat(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { dates.add(LunarDate()) }
        for (day in 1..first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            dates.add(YiJiProvider.convert(Solar.fromYmd(year, month, day).lunar))
        }
        while (dates.size % 7 != 0) {
            dates.add(LunarDate())
        }
        return dates
    }

    companion object {
        /** The page of [year]/[month] among [loadMonthPages]'s pages; -1 when outside them. */
        fun pageOf(year: Int, month: Int): Int {
            val page = (year - (Calendar.getInstance().get(Calendar.YEAR) - 1)) * 12 + month - 1
            return if (page in 0 until 36) page else -1
        }
    }
}

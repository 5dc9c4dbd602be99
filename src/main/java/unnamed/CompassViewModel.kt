package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day whose god directions the compass shows. */
class CompassViewModel : BaseViewModel<BaseRepository<*>>() {
    val calendarDayLiveData = MutableLiveData<CalendarDay>()

    /** [id] is a day as yyyyMMdd, as the daily almanac passes it on; 0 or an unreadable id is today. */
    fun loadDay(id: Int) {
        val date = if (id > 0) {
            runCatching { SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(id.toString()) }.getOrNull()
        } else {
            null
        }
        calendarDayLiveData.value = CalendarDay(date ?: Date())
    }
}

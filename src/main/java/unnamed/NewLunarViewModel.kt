package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The daily almanac: the day shown (today, a day id yyyyMMdd, a picked date, or a day before or
 * after) and, when the screen was opened for the almanac task, its gold reward, asked for once.
 */
class NewLunarViewModel : BaseViewModel<BaseRepository<*>>() {
    val dailyInfo = MutableLiveData<CalendarDay>()
    val goldEvent = MutableLiveData<ReceiveGoldData>()

    /** The daily task whose reward is asked for; type 6 is the almanac task. */
    var goldRequest = TaskCenterData.PointDailyTask()
    private var fromTask = false
    private var hasTask = false
    private var goldRequested = false
    private var day = Date()

    /** A new screen starts outside task mode, with no reward asked for. */
    fun initData() {
        fromTask = false
        hasTask = false
        goldRequested = false
    }

    fun loadToday() {
        loadDate(Date())
    }

    /** [id] is a day as yyyyMMdd (20250305); 0 or an unreadable id shows today. */
    fun loadById(id: Int) {
        val date = if (id > 0) {
            runCatching { SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(id.toString()) }.getOrNull()
        } else {
            null
        }
        loadDate(date ?: Date())
    }

    fun loadDate(date: Date) {
        day = date
        dailyInfo.value = CalendarDay(date)
    }

    fun shiftDay(days: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = day
        calendar.add(Calendar.DATE, days)
        loadDate(calendar.time)
    }

    fun setFromTask(fromTask: Boolean) {
        this.fromTask = fromTask
    }

    fun setPointDailyTask(task: TaskCenterData.PointDailyTask) {
        goldRequest = task
        hasTask = true
    }

    /** In task mode until the reward has been asked for. */
    fun canShowGoldPrompt(): Boolean = fromTask && !goldRequested

    /** True when the screen holds the task whose reward [goldRequest] claims as it is. */
    fun isGoldClaimed(): Boolean = hasTask

    /** Asks the server for the task's points; a failed request may be made again. */
    fun requestReceiveGold(request: TaskCenterData.PointDailyTask) {
        goldRequested = true
        launch({
            val map = HashMap<String, String>()
            map["dailyType"] = request.type.toString()
            execute { getApi().receiveDailyTaskPoint(map) }
        }, { result ->
            when (result) {
                is Result.Success -> goldEvent.value = result.data
                is Result.Error -> goldRequested = false
            }
        })
    }

    /** Claims the double of the reward after the reward video. */
    fun submitDoublePoint(secret: String) {
        launch({
            val map = HashMap<String, String>()
            map["doublePointSecret"] = secret
            execute { getApi().receiveDoublePoint(map) }
        }, { })
    }
}

package unnamed

import java.util.Calendar

/** Today's date, whose almanac the home pages show. */
object LunarCalendarUtil {
    val year: Int get() = Calendar.getInstance().get(Calendar.YEAR)
    val month: Int get() = Calendar.getInstance().get(Calendar.MONTH) + 1
    val day: Int get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}

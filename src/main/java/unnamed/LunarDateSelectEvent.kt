package unnamed

import com.jallenia.base.data.model.LunarDate

/** A day picked on the calendar tab's month pages. */
class LunarDateSelectEvent(val date: LunarDate)

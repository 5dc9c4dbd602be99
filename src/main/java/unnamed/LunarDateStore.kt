package unnamed

import com.jallenia.base.data.model.LunarDate

/** The almanac day the home page shows last. */
object LunarDateStore {
    var lunarDate: LunarDate? = null
        private set

    fun update(date: LunarDate) {
        lunarDate = date
    }
}

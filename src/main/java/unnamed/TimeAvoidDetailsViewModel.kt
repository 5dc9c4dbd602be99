package unnamed

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

/** The two-hour periods screen works its list out from its intent; it keeps no state. */
class TimeAvoidDetailsViewModel : BaseViewModel<BaseRepository<*>>()

package unnamed

import com.amap.api.location.AMapLocation

/** The saved cities changed: a located city [bean], or a city added or deleted ([type]). */
class CityChangeEvent(
    val bean: AMapLocation? = null,
    val type: ActionType? = null,
)

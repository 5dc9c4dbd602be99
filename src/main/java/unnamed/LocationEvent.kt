package unnamed

import com.amap.api.location.AMapLocation

/** The city centre picked [location] (null for a saved city) as the home city. */
class LocationEvent(
    val location: AMapLocation?,
    val refreshType: RefreshType = RefreshType.REFRESH,
)

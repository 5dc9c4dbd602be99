package unnamed

/** Weather for the area [areaId] has arrived. */
class WeatherAreaEvent(val areaId: Int)

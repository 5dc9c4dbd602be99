package unnamed

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.Place
import com.jallenia.weather.ui.city.dao.PlaceRepository

/** The places of the city database that the weather pages look up: near a location, or by id. */
class WeatherRepository : BaseRepository<Place>() {

    /** The places within [range] degrees of [lon]/[lat]. */
    suspend fun getPlacesByLocation(lon: Double, lat: Double, range: Double): MutableList<Place> =
        PlaceRepository.searchNearby(lat, lon, range).toMutableList()

    /** The place whose id (area code) is [id]. */
    suspend fun getPlaces(id: Int): List<Place> = PlaceRepository.getPlacesByCode(id.toString())
}

/*
 * Suspend wrappers that forward each place lookup straight to PlaceDao and return its list.
 */
package com.jallenia.weather.ui.city.dao

import com.jallenia.base.data.model.Place

object PlaceRepository {
    /**
     * Both lazies defer opening the database until the first query runs.
     */
    private val placeDataBase by lazy { PlaceDataBase.getDatabase() }
    private val placeDao by lazy { placeDataBase.getPlaceDao() }

    suspend fun searchNearby(latitude: Double, longitude: Double, threshold: Double): List<Place> {
        return placeDao.queryNearby(latitude, longitude, threshold)
    }

    suspend fun getPlacesByParentId(parentId: Int): List<Place> {
        return placeDao.queryByParentId(parentId)
    }

    suspend fun getPlacesByPrefix(spell: String): List<Place> {
        return placeDao.queryByPrefix(spell)
    }

    suspend fun getPlacesByCode(code: String): List<Place> {
        return placeDao.queryByCode(code)
    }

    suspend fun getPlacesByKeyword(key: String): List<Place> {
        return placeDao.queryByKeyword(key)
    }
}

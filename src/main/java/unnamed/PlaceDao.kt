package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.Place

/** The places of the city database (table place; lon and lat are kept as text). */
@Dao
interface PlaceDao {

    /** The places within [threshold] degrees of [latitude]/[longitude]. */
    @Query(
        "SELECT * FROM place WHERE CAST(lat AS REAL) BETWEEN :latitude - :threshold AND :latitude + :threshold " +
            "AND CAST(lon AS REAL) BETWEEN :longitude - :threshold AND :longitude + :threshold"
    )
    suspend fun queryNearby(latitude: Double, longitude: Double, threshold: Double): List<Place>

    /** The children of place [parentId]; 0 gives the provinces. */
    @Query("SELECT * FROM place WHERE parent_id = :parentId ORDER BY id")
    suspend fun queryByParentId(parentId: Int): List<Place>

    /** The places whose pinyin starts with [spell]. */
    @Query("SELECT * FROM place WHERE spell LIKE :spell || '%' ORDER BY id")
    suspend fun queryByPrefix(spell: String): List<Place>

    /** The place whose area code (id) is [s]. */
    @Query("SELECT * FROM place WHERE id = :s")
    suspend fun queryByCode(s: String): List<Place>

    /** The places whose name contains [key]. */
    @Query("SELECT * FROM place WHERE name LIKE '%' || :key || '%' ORDER BY id")
    suspend fun queryByKeyword(key: String): List<Place>
}

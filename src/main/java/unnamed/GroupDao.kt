/*
 * Room DAO whose only query returns every jiemeng_group row, sorted by id, to a coroutine caller.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengGroup

@Dao
interface GroupDao {

    @Query("SELECT * FROM jiemeng_group ORDER BY id")
    suspend fun getGroups(): List<JiemengGroup>
}

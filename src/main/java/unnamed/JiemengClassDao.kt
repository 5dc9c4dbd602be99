/*
 * Room DAO that, as a suspend call, loads every jiemeng_class row whose group_id matches.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengClass

@Dao
interface JiemengClassDao {

    @Query("SELECT * FROM jiemeng_class WHERE group_id = :groupId")
    suspend fun getJiemengClasses(groupId: Int): List<JiemengClass>
}

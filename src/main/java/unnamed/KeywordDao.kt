/*
 * Room queries over the jiemeng_keyword table, all but the lookup by id ordered by id: by class,
 * by group through a join on jiemeng_class, and by a substring of the keyword.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengKeyword

@Dao
interface KeywordDao {

    @Query("SELECT * FROM jiemeng_keyword WHERE class_id = :classId ORDER BY id")
    suspend fun getKeywordsByClassId(classId: Int): List<JiemengKeyword>

    /** The first [limit] keywords of the classes of group [groupId]. */
    @Query(
        "SELECT jiemeng_keyword.* FROM jiemeng_keyword JOIN jiemeng_class ON jiemeng_keyword.class_id = jiemeng_class.id " +
            "WHERE jiemeng_class.group_id = :groupId ORDER BY jiemeng_keyword.id LIMIT :limit"
    )
    /**
     * The limit applies across all of the group's classes together, so with limit 9 all nine
     * keywords may come from one class.
     */
    suspend fun getKeywordsByGroupId(groupId: Int, limit: Int): List<JiemengKeyword>

    /** The keywords containing [text]. */
    @Query("SELECT * FROM jiemeng_keyword WHERE keyword LIKE '%' || :text || '%' ORDER BY id")
    suspend fun searchKeywords(text: String): List<JiemengKeyword>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM jiemeng_keyword WHERE id = :id")
    suspend fun getKeyword(id: Int): JiemengKeyword?
}

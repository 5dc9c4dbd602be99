/*
 * Answers dream-dictionary reads from one database opened lazily on first use. Each method
 * forwards to a single DAO query, except the group listing, which runs one keyword query per group
 * and stores the result in that group's keywordList before returning the groups.
 */
package unnamed

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.weather.ui.city.dao.JiemengDataBase

/** The dream dictionary, from the prepackaged dream database. */
class JiemengRepository : BaseRepository<JiemengDataBase>() {
    private val dataBase by lazy { JiemengDataBase.getDatabase() }

    /** Every group, each with the first [keywordCount] keywords of its classes. */
    suspend fun getGroupsWithKeywords(keywordCount: Int): List<JiemengGroup> {
        val groups = dataBase.getGroupDao().getGroups()
        // With 10 groups and keywordCount 9, this makes 11 queries and fills each group with at
        // most 9 keywords.
        groups.forEach { group ->
            group.keywordList = dataBase.getKeywordDao().getKeywordsByGroupId(group.id, keywordCount).toMutableList()
        }
        return groups
    }

    suspend fun getClassListByGroupId(groupId: Int): List<JiemengClass> {
        return dataBase.getClassDao().getJiemengClasses(groupId)
    }

    suspend fun getKeywordListByClassId(classId: Int): List<JiemengKeyword> {
        return dataBase.getKeywordDao().getKeywordsByClassId(classId)
    }

    suspend fun searchKeywords(text: String): List<JiemengKeyword> {
        return dataBase.getKeywordDao().searchKeywords(text)
    }

    suspend fun getKeyword(id: Int): JiemengKeyword? {
        return dataBase.getKeywordDao().getKeyword(id)
    }
}

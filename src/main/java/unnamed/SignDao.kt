package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.Sign

@Dao
interface SignDao {

    /** The lot numbered [index] (1..100); empty when there is none. */
    @Query("SELECT * FROM sign WHERE id = :index")
    suspend fun getSignByIndex(index: Int): List<Sign>
}

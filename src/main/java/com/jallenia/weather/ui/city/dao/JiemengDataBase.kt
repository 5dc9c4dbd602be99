/*
 * Room database for the JiemengGroup, JiemengClass and JiemengKeyword tables, with one DAO per
 * table. Callers share a single lazily built instance seeded from a bundled asset.
 */
package com.jallenia.weather.ui.city.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.Utils
import unnamed.GroupDao
import unnamed.JiemengClassDao
import unnamed.KeywordDao

@Database(entities = [JiemengGroup::class, JiemengClass::class, JiemengKeyword::class], version = 1, exportSchema = false)
abstract class JiemengDataBase : RoomDatabase() {
    abstract fun getGroupDao(): GroupDao
    abstract fun getClassDao(): JiemengClassDao
    abstract fun getKeywordDao(): KeywordDao
    companion object {
        private var instance: JiemengDataBase? = null
        fun getDatabase(): JiemengDataBase {
            // The fast path returns the cached instance without locking. The null check inside the
            // lock keeps two threads that both missed from each building a database.
            return instance ?: synchronized(JiemengDataBase::class.java) {
                if (instance == null) {
                    // createFromAsset copies database/jiemeng.db only when database_jiemeng.db
                    // does not exist yet, so later opens keep the local file.
                    instance =
                        Room.databaseBuilder(Utils.getApp(), JiemengDataBase::class.java, "database_jiemeng.db")
                            .createFromAsset("database/jiemeng.db")
                            .build()
                }
                instance!!
            }
        }
    }
}

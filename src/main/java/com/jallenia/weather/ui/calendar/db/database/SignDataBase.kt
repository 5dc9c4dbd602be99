/*
 * Holds one Room database of Sign entities for the whole process, copied on first creation from
 * the bundled asset database and reached through getSignDao.
 */
package com.jallenia.weather.ui.calendar.db.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jallenia.base.data.model.Sign
import unnamed.SignDao

@Database(entities = [Sign::class], version = 1, exportSchema = false)
abstract class SignDataBase: RoomDatabase() {
    abstract fun getSignDao(): SignDao
    companion object{
        /**
         * Volatile so that a thread reading instance outside the lock sees a fully built
         * reference.
         */
        @Volatile
        private var instance: SignDataBase?=null
        fun getDatabase(context: Context): SignDataBase? {
            if (instance == null) {
                synchronized(SignDataBase::class.java) {
                    // Checked again inside the lock because another thread may have built the
                    // database while this one waited, which would otherwise run the builder twice.
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                                context,
                                SignDataBase::class.java,
                                "database_huangdaxian.db"
                        ).createFromAsset("database/huangdaxian.db").build()
                    }
                }
            }
            return instance
        }
    }
}

/*
 * Room database holding the Place table. It is built once per process from a bundled asset and
 * shared through getDatabase.
 */
package com.jallenia.weather.ui.city.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.Utils
import unnamed.PlaceDao

@Database(entities = [Place::class], version = 1, exportSchema = false)
abstract class PlaceDataBase : RoomDatabase() {
    abstract fun getPlaceDao(): PlaceDao
    companion object {
        private var instance: PlaceDataBase? = null
        fun getDatabase(): PlaceDataBase {
            // Double-checked creation, so concurrent first callers get the same instance.
            return instance ?: synchronized(PlaceDataBase::class.java) {
                if (instance == null) {
                    // The city.db asset seeds database_city.db on first creation only.
                    instance =
                        Room.databaseBuilder(Utils.getApp(), PlaceDataBase::class.java, "database_city.db")
                            .createFromAsset("database/city.db")
                            .build()
                }
                instance!!
            }
        }
    }
}

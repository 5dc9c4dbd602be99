package com.jallenia.base.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An administrative area of the city database (asset database/city.db, table "place"):
 * level "1" province, "2" city, "3" district; lon/lat as decimal text; spell is the pinyin used
 * for prefix search. distance is worked out by the app and not stored.
 */
@Entity(tableName = "place")
data class Place(
    @PrimaryKey
    var id: Int = 0,
    var name: String = "",
    var level: String? = null,
    @ColumnInfo(name = "parent_id")
    var parentId: Int = 0,
    @ColumnInfo(name = "parent_name")
    var parentName: String? = null,
    var spell: String? = null,
    var lon: String? = null,
    var lat: String? = null
) : Parcelable {

    @Ignore
    var distance: Double = 0.0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(level)
        dest.writeInt(parentId)
        dest.writeString(parentName)
        dest.writeString(spell)
        dest.writeString(lon)
        dest.writeString(lat)
        dest.writeDouble(distance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(source: Parcel): Place =
            Place(
                source.readInt(),
                source.readString() ?: "",
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            ).apply { distance = source.readDouble() }

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}

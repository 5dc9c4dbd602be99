package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.WithDrawItem
import com.jallenia.base.util.MMKVUtil

/**
 * The withdraw options, from the app config or, when it names none, the built-in list
 * (10000 points make one yuan).
 */
object WithDrawStore {
    private const val KEY_LIST = "withdraw_list"

    fun getJson(): String = """[
        {"money": "0.3", "point": 3000},
        {"money": "1", "point": 10000},
        {"money": "5", "point": 50000},
        {"money": "10", "point": 100000},
        {"money": "20", "point": 200000},
        {"money": "50", "point": 500000}
    ]"""

    fun saveList(list: List<WithDrawItem>) {
        MMKVUtil.save(KEY_LIST, Gson().toJson(list))
    }

    fun getList(): List<WithDrawItem> {
        val json = (MMKVUtil.get(KEY_LIST, "") as String).ifEmpty { getJson() }
        return Gson().fromJson(json, object : TypeToken<List<WithDrawItem>>() {}.type)
    }
}

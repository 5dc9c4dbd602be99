package com.jallenia.weather.ui.calendar

import android.os.Looper
import androidx.lifecycle.LiveData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JiemengGroupViewModel
import unnamed.JiemengRepository
import unnamed.JiemengSearchViewModel

/** The dream dictionary from its prepackaged database. */
@RunWith(RobolectricTestRunner::class)
class DreamDictionaryTest {

    private fun <T> await(data: LiveData<T>, ready: (T) -> Boolean = { true }): T {
        val deadline = System.nanoTime() + 10_000_000_000L
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { if (ready(it)) return it }
            Thread.sleep(10)
        }
        error("no value")
    }

    @Test
    fun groupsClassesKeywordsAndSearchComeFromTheDatabase() {
        val repository = JiemengRepository()
        runBlocking {
            val groups = repository.getGroupsWithKeywords(9)
            assertEquals("热门解梦", groups.first().name)
            assertEquals(13, groups.size)
            assertEquals(listOf("蛇", "掉牙", "下雨"), groups.first().keywordList.map { it.keyword })
            assertTrue(repository.getKeyword(8)!!.content.startsWith("梦见鱼"))
        }

        // A group's classes, the first one selected with its keywords.
        val group = JiemengGroupViewModel()
        group.jiemengClassGetListByGroupId(2)
        assertEquals(listOf("母亲", "孩子"), await(group.getKeywordList()).map { it.keyword })
        assertEquals(listOf(true, false), group.getClassList().value!!.map { it.select })
        group.setSelectedIndex(1)
        group.updateSelection()
        assertEquals(listOf("头发"), await(group.getKeywordList()) { it.size == 1 }.map { it.keyword })

        val search = JiemengSearchViewModel()
        search.search("鱼")
        assertEquals(listOf(8), await(search.keywords).map { it.id })
        search.search(" ")
        assertEquals(emptyList<Any>(), search.keywords.value)
    }
}

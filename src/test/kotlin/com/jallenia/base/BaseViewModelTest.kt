/*
 * Robolectric tests of BaseViewModel. The first checks that the repository is built from the class
 * given as the type argument. The second checks that launch passes a block's value to the success
 * callback on the main thread, and sends a thrown exception only to the error callback.
 */
package com.jallenia.base

import android.os.Looper
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    class NamedRepository : BaseRepository<Any>()

    class NamedViewModel : BaseViewModel<NamedRepository>()

    @Test
    fun theRepositoryIsTheOneTheTypeArgumentNames() {
        assertTrue(NamedViewModel().mRepository is NamedRepository)
    }

    @Test
    fun aRequestsValueGoesToOnSuccessOnTheMainThreadAndAFailureOnlyToTheErrorBlock() {
        val viewModel = BaseViewModel<BaseRepository<*>>()
        var value: String? = null
        var onMain = false
        var error: Throwable? = null
        var failedReachedSuccess = false

        viewModel.launch({ "answer" }, {
            value = it
            onMain = Looper.myLooper() == Looper.getMainLooper()
        })
        // The explicit String type gives the block a result type, since the block only throws.
        viewModel.launch<String>({ throw IOException("down") }, { failedReachedSuccess = true }, { error = it })

        // Results arrive through the main looper, which Robolectric runs only when idled. The loop
        // idles it every 10 ms until both callbacks have run or 5 seconds pass.
        val deadline = System.nanoTime() + 5_000_000_000L
        while ((value == null || error == null) && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("answer", value)
        assertTrue(onMain)
        assertTrue(error is IOException)
        assertFalse(failedReachedSuccess)
    }
}

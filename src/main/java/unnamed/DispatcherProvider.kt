package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's coroutines run on. */
object DispatcherProvider {
    val io: CoroutineDispatcher = Dispatchers.IO
}

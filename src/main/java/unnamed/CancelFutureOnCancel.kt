package unnamed

import java.util.concurrent.Future

internal class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        // A null cause means normal completion, so the future is left alone.
        if (cause != null) future.cancel(false) // Do not interrupt if thread is running
    }

    override fun toString() = "CancelFutureOnCancel[$future]"
}

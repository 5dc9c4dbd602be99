package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Context element found through Key. The failing context is passed along with the exception.
 */
public interface ExceptionHandler : CoroutineContext.Element {

    /**
     * Key for [ExceptionHandler] instance in the context.
     */
    public companion object Key : CoroutineContext.Key<ExceptionHandler>


    /**
     * Handles an exception raised in [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}

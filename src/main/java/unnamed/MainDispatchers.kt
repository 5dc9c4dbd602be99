/*
 * Creates the Main coroutine dispatcher from a factory. Creation failures become a placeholder
 * dispatcher that carries the cause and hint instead of throwing, and such placeholders are
 * recognised through their immediate dispatcher.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

private val FAST_PATH_ENABLED = true

fun isFailedDispatcher(mainDispatcher: MainCoroutineDispatcher): Boolean {
    return mainDispatcher.immediate is MissingMainCoroutineDispatcher
}

internal fun createDispatchError(cause: Throwable? = null, errorHint: String? = null): MissingMainCoroutineDispatcher {
    // With FAST_PATH_ENABLED true, failure is deferred into the returned dispatcher. Otherwise the
    // cause is rethrown, or the missing-module error when there is no cause.
    return if (FAST_PATH_ENABLED) {
        MissingMainCoroutineDispatcher(cause, errorHint)
    } else if (cause != null) {
        throw cause
    } else {
        throwMissingMainDispatcher()
    }
}

fun throwMissingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

fun createDispatcher(factory: MainDispatcherFactory, factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        factory.createDispatcher(factories)
    } catch (e: Throwable) {
        createDispatchError(e, factory.hintOnError())
    }
}

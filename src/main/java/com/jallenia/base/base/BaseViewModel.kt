package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.util.LogUtil
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of every view model. [mRepository] is the repository named by the subclass's type argument.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val mRepository: R by lazy {
        typeArgument(javaClass, BaseRepository::class.java).getDeclaredConstructor().newInstance() as R
    }

    /**
     * Runs [block] off the main thread and hands its value to [onSuccess] on the main thread.
     * A request that throws goes to [errorBlock] instead; the work stops with the view model.
     */
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        errorBlock: (Throwable) -> Unit = {}
    ): Job = viewModelScope.launch {
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogUtil.e(e)
            errorBlock(e)
            return@launch
        }
        onSuccess(result)
    }
}

/**
 * The class given as a type argument somewhere up [cls]'s superclasses that is a [bound]; the
 * lowest subclass wins, so `MainActivity : AdActivityHost<MainViewModel, …>` gives MainViewModel.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, bound: Class<T>): Class<out T> {
    var current: Class<*>? = cls
    while (current != null) {
        val type = current.genericSuperclass
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                val raw = when (argument) {
                    is Class<*> -> argument
                    is ParameterizedType -> argument.rawType as Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) return raw as Class<out T>
            }
        }
        current = current.superclass
    }
    throw IllegalStateException("${cls.name} names no ${bound.simpleName}")
}

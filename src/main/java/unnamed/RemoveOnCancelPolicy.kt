/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once by reflection and, for
 * executors of that type, enables it, reporting success as a Boolean.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Null when the lookup fails, in which case setRemoveOnCancel always returns false.
 */
private val removeOnCancelMethod: Method? = try {
    ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
} catch (e: Throwable) {
    null
}

// 通过反射让执行器在任务取消后将其移出队列（仅在支持时生效）
fun setRemoveOnCancel(executor: Executor): Boolean {
    try {
        val scheduledExecutor = (executor as? ScheduledThreadPoolExecutor) ?: return false
        val method = removeOnCancelMethod ?: return false
        method.invoke(scheduledExecutor, true)
        return true
    } catch (e: Throwable) {
        return false
    }
}

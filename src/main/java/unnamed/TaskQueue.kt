package unnamed

abstract class TaskQueue : kotlinx.coroutines.internal.gnxLKvRo6e() {
    public abstract fun onHandle(handle: TaskHandle<*>)
    public abstract fun submitTask(): Any?
    public abstract fun shutdown()
    /**
     * Implementations may return null; onIdle does nothing unless overridden.
     */
    public abstract fun tryResume(op: kotlinx.coroutines.internal.gnxLKvRo6e.gnxLKvRo6e_2?): ResumeToken?
    public open fun onIdle() { }
}

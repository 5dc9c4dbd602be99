/*
 * Abstract lock-free list node whose subclasses handle, submit and resume tasks and shut down;
 * onIdle does nothing by default.
 */
package unnamed

abstract class TaskQueue : LockFreeLinkedListNode() {
    public abstract fun onHandle(handle: TaskHandle<*>)
    public abstract fun submitTask(): Any?
    public abstract fun shutdown()
    public abstract fun tryResume(op: LockFreeLinkedListNode.PrepareOp?): Symbol?
    public open fun onIdle() { }
}

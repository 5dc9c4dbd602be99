package unnamed

object ListenerHolder {
    /**
     * Reading this before it is set throws.
     */
    lateinit var listener: Listener
}

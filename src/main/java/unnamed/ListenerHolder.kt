package unnamed

object ListenerHolder {
    /**
     * Reading this before it is set throws. Only ListenerHolder can assign it.
     */
    lateinit var listener: Listener
        private set
}

package unnamed

/** The type that [ListenerHolder] holds; nothing in the app implements or calls it. */
interface Listener

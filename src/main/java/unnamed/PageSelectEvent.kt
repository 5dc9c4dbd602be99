package unnamed

/** The main shell's page at [position] was selected. */
class PageSelectEvent(val position: Int)

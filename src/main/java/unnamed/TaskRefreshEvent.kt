package unnamed

class TaskRefreshEvent

package unnamed

class CloseCityEvent

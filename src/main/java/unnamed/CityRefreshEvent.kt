package unnamed

class CityRefreshEvent

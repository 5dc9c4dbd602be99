package unnamed

class DoubleSignSuccessEvent

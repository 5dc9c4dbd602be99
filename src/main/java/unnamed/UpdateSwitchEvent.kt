package unnamed

class UpdateSwitchEvent

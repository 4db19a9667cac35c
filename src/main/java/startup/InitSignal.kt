package startup

/** Tells that the upload controller's components may be built now. */
class InitSignal

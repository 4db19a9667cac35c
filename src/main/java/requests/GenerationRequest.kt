package requests

/** An AI GIF generation request: the activity that asked and the search it was made for. */
class GenerationRequest(@JvmField val activity: Any, @JvmField val searchData: Any)

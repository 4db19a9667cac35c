// Stand-in for an outside generation request under a minified name (requests.GenerationRequest):
// the activity that asked and the search it was made for.
package requests

class GenerationRequest(@JvmField val activity: Any, @JvmField val searchData: Any)

// Stand-in for androidx ActivityResultContract.SynchronousResult under a minified name (p_2): a
// result known at launch time, its value in e.
package cd

class p_2(@JvmField val e: Any?)

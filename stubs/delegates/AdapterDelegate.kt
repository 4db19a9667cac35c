// Stand-in for the adapter-delegates AdapterDelegate under another minified name
// (delegates.AdapterDelegate): the same class as Ne.a_2, over untyped items.
package delegates

typealias AdapterDelegate = Ne.a_2<Any>

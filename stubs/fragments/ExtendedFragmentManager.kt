// Stand-in for androidx.fragment's FragmentManager under a minified name: hands on to it.
package fragments

typealias ExtendedFragmentManager = androidx.fragment.app.FragmentManager

package viewroot

/** A view binding, read for its root view. */
typealias RootBinding = viewbinding.ViewBinding

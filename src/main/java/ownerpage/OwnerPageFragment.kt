package ownerpage

/** A fragment that owns view models shared with its children; its default factory is a fragment's own. */
typealias OwnerPageFragment = androidx.fragment.app.Fragment

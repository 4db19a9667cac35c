package container

/** Holds the fragment (or other owner) that a list delegate reports its clicks to. */
class ContainerHolder(val owner: Any?)

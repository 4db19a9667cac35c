package empty

/** Marks the fragment shown in a collection fragment's empty-media container. */
interface EmptyMediaMarker

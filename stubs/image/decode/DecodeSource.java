// Stand-in for an image loader's data-source enum under a renamed name: where a decoded drawable
// came from.
package image.decode;

public enum DecodeSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}

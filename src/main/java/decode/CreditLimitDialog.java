package decode;

/**
 * Where a loaded image came from; an image from the memory cache is shown without a fade.
 */
public enum CreditLimitDialog {
    MEMORY_CACHE,
    DISK,
    NETWORK
}

package loading;

/**
 * A stage of the image pipeline that hears image loading; the pipeline stages implement it.
 */
public interface OnImageLoadingListener {
}

package com.talletia.cloudgyf.delegate;

/**
 * One cloud GIF as the lists show it: its id, the URLs of its preview and full file, its shape and
 * the average colour that stands in for it while it loads.
 */
public interface IGyfDelegate {
    String getId();

    /** Width divided by height. */
    float getAspectRatio();

    String previewUrl();

    String downloadUrl();

    int getAvgColor();
}

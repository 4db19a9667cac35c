// Stand-in for com.tenor.android.core.response.impl.TagsResponse of Tenor's Android SDK (not served
// here): the categories of a tags request.
package com.tenor.android.core.response.impl;

import com.google.gson.annotations.SerializedName;
import com.tenor.android.core.model.impl.Tag;

import java.io.Serializable;
import java.util.List;

public class TagsResponse implements Serializable {
    @SerializedName("tags")
    private List<Tag> tags;

    /** The categories; null when the answer had none. */
    public List<Tag> getTags() {
        return tags;
    }
}

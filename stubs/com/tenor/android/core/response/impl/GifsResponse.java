// Stand-in for com.tenor.android.core.response.impl.GifsResponse of Tenor's Android SDK (not served
// here): one page of GIF results as the service's JSON gives it (read by Gson), with the cursor of
// the next page.
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GifsResponse implements Serializable {
    private List<Result> results;
    private String next;

    public List<Result> getResults() {
        return results != null ? results : new ArrayList<>();
    }

    public String getNext() {
        return next != null ? next : "";
    }
}

// Stand-in for com.tenor.android.core.response.impl.SearchSuggestionResponse of Tenor's Android SDK
// (not served here): the search terms the service suggests for a query, as its JSON gives them.
package com.tenor.android.core.response.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionResponse implements Serializable {
    private List<String> results;

    public List<String> getResults() {
        return results != null ? results : new ArrayList<>();
    }
}

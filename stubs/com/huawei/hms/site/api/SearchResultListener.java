// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): hears the
// outcome of a search.
package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.SearchStatus;

public interface SearchResultListener<T> {
    void onSearchResult(T results);

    void onSearchError(SearchStatus status);
}

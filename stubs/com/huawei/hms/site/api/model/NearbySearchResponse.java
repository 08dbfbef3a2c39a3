// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): the sites a
// search found.
package com.huawei.hms.site.api.model;

import java.util.List;

public class NearbySearchResponse {

    private final int totalCount;
    private final List<Site> sites;

    public NearbySearchResponse(int totalCount, List<Site> sites) {
        this.totalCount = totalCount;
        this.sites = sites;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Site> getSites() {
        return sites;
    }
}

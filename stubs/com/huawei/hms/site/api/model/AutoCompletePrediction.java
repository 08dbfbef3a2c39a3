// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): a search
// suggestion with its display text.
package com.huawei.hms.site.api.model;

public class AutoCompletePrediction {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): place types
// a search can be limited to.
package com.huawei.hms.site.api.model;

public enum HwLocationType {
    STREET_ADDRESS
}

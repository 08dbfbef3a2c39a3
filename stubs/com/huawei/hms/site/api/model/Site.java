// Stand-in for com.huawei.hms:site (HMS Site Kit, not served): a found
// place: its structured address, formatted address and location.
package com.huawei.hms.site.api.model;

public class Site {

    private AddressDetail address;
    private String formatAddress;
    private Coordinate location;

    public AddressDetail getAddress() {
        return address;
    }

    public void setAddress(AddressDetail address) {
        this.address = address;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }
}

/*
 * Models an address with optional map coordinates and turns it into readable text. Both text
 * methods build their result from pieces using the private join and appendPart helpers. join glues
 * two fields with one space and drops blank ones. appendPart adds a piece, with its separator,
 * only when the piece is non-empty and something already precedes it, so missing parts never leave
 * stray commas.
 */
package gr.dorvovik.id.sdk.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {

    private Integer addressId;
    private String addressAlias;
    private String street;
    /**
     * Gson writes the streetNum key but also accepts streetNumber when reading. The same holds for
     * zipcode with postalCode and doorBellName with bellName below.
     */
    @SerializedName(value = "streetNum", alternate = {"streetNumber"})
    private String streetNum;
    private String city;
    @SerializedName(value = "zipcode", alternate = {"postalCode"})
    private String zipcode;
    private String region;
    private String country;
    private String floor;
    @SerializedName(value = "doorBellName", alternate = {"bellName"})
    private String doorBellName;
    private String comments;
    private Double latitude;
    private Double longitude;
    /**
     * Primitive, so it is false when never set or missing from the data.
     */
    private boolean primary;
    private String userFirstName;
    private String userLastName;

    /** Whether the address has a map position (both coordinates, not the 0,0 placeholder). */
    public boolean coordinatesAreSet() {
        // Example: latitude 0.0 with longitude 23.7 gives true. Only the exact pair 0,0, or a
        // missing value, gives false.
        return latitude != null && longitude != null && !(latitude == 0d && longitude == 0d);
    }

    /** "Street number, city zipcode", skipping the missing parts. */
    public String toDisplayString() {
        StringBuilder builder = new StringBuilder();
        // Example: street "S ", streetNum "N", city null, zipcode "Z". The first join gives "S N",
        // the second gives "Z", and the result is "S N, Z". With every field blank, the result is
        // the empty string.
        appendPart(builder, join(street, streetNum), "");
        appendPart(builder, join(city, zipcode), ", ");
        return builder.toString();
    }

    /** The text a geocoder can search for: street, number, city, zipcode, region and country. */
    public String toReverseGeocodeDisplayString() {
        StringBuilder builder = new StringBuilder();
        appendPart(builder, join(street, streetNum), "");
        // Unlike toDisplayString, zipcode comes before city here. Region and country are appended
        // untrimmed, so a value made only of spaces is still added.
        appendPart(builder, join(zipcode, city), ", ");
        appendPart(builder, region, ", ");
        appendPart(builder, country, ", ");
        return builder.toString();
    }

    private static String join(String first, String second) {
        // A blank first part yields the trimmed second part, or "" when second is null, so join
        // never returns null.
        if (first == null || first.trim().isEmpty()) {
            return second == null ? "" : second.trim();
        }
        return second == null || second.trim().isEmpty() ? first.trim() : first.trim() + " " + second.trim();
    }

    private static void appendPart(StringBuilder builder, String part, String separator) {
        if (part == null || part.isEmpty()) {
            return;
        }
        // The separator goes only between pieces, never before the first, so the first call's
        // separator argument is never used.
        if (builder.length() > 0) {
            builder.append(separator);
        }
        builder.append(part);
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getAddressAlias() {
        return addressAlias;
    }

    public void setAddressAlias(String addressAlias) {
        this.addressAlias = addressAlias;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDoorBellName() {
        return doorBellName;
    }

    public void setDoorBellName(String doorBellName) {
        this.doorBellName = doorBellName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

}

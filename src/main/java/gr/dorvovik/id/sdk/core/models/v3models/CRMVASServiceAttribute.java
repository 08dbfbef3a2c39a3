/*
 * One named attribute of a value-added service that can carry its data as text in value, as a Date
 * in dateValue, or both. Nothing here keeps the two in step, and the getter returns the stored
 * mutable Date itself.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.Date;

public class CRMVASServiceAttribute implements Serializable {

    private String name;
    private String value;
    private Date dateValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

}

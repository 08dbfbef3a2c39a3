/*
 * Name and value pair of strings kept in a customer's business values list. Both fields stay null
 * until set, and nothing ties one to the other.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;

public class CRMBusinessValue implements Serializable {

    private String name;
    private String value;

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

}

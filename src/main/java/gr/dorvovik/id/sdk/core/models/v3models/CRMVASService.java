/*
 * Describes one value-added service by name and status, with its attributes kept as a list of
 * CRMVASServiceAttribute. All fields are null until set, and the getter returns the stored list
 * itself, not a copy.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMVASService implements Serializable {

    private String serviceName;
    private String serviceStatus;
    private ArrayList<CRMVASServiceAttribute> listOfVASServiceAttributes;

    /**
     * Fixed service names kept as shared constants; nothing in this class compares serviceName
     * with them.
     */
    public static final String my_internet_enabled = "My Internet Enabled";
    public static final String no_tax_service = "No Tax Service";

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public ArrayList<CRMVASServiceAttribute> getListOfVASServiceAttributes() {
        return listOfVASServiceAttributes;
    }

    public void setListOfVASServiceAttributes(ArrayList<CRMVASServiceAttribute> listOfVASServiceAttributes) {
        this.listOfVASServiceAttributes = listOfVASServiceAttributes;
    }

}

/*
 * Groups CRMParty lists under String keys in servicesInfo and keeps a separate String-to-Boolean
 * map of residentialFlags.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServicesData implements Serializable {

    private Map<String, ArrayList<CRMParty>> servicesInfo;

    /**
     * Created empty with the object and has no setter. getResidentialFlags returns this same map,
     * so callers add flags by writing into it.
     */
    private Map<String, Boolean> residentialFlags = new HashMap<>();

    /**
     * Leaves servicesInfo null; only the other constructor or setServicesInfo fills it.
     */
    public ServicesData() {
    }

    public ServicesData(Map<String, ArrayList<CRMParty>> servicesInfo) {
        this.servicesInfo = servicesInfo;
    }

    public Map<String, ArrayList<CRMParty>> getServicesInfo() {
        return servicesInfo;
    }

    public void setServicesInfo(Map<String, ArrayList<CRMParty>> servicesInfo) {
        this.servicesInfo = servicesInfo;
    }


    public Map<String, Boolean> getResidentialFlags() {
        return residentialFlags;
    }
}

/*
 * Wraps one ServicesData in a StatusResponse, so the service map arrives with a response code and
 * message.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

public class ServicesResponse extends StatusResponse {

    private ServicesData servicesData;

    public ServicesData getServicesData() {
        return servicesData;
    }

    public void setServicesData(ServicesData servicesData) {
        this.servicesData = servicesData;
    }

}

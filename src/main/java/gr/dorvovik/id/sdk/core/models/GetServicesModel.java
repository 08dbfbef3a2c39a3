/*
 * The map is created once and never replaced; callers change its entries through the map the
 * getter returns.
 */
package gr.dorvovik.id.sdk.core.models;

import java.util.HashMap;

/**
 * The calls that finish a login, by name, with their state.
 */
public class GetServicesModel {

    private final HashMap<String, ServiceStatus> apiServices = new HashMap<>();

    public HashMap<String, ServiceStatus> getApiServices() {
        return apiServices;
    }
}

/*
 * Creates a new holder on each getInstance call and, when DIProvider returns a component for the
 * Context, lets it inject the five service fields; the accessors then return those fields as
 * stored. If the component is null the instance is still returned, and every accessor then returns
 * null.
 */
package gr.dorvovik.id.sdk.core;

import android.content.Context;

import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.core.service.UserService;

import javax.inject.Inject;

public class ServiceProvider {

    @Inject
    SSEService SSEService;

    @Inject
    AddressService addressService;

    @Inject
    AssetService assetService;

    @Inject
    UserCardService userCardService;

    @Inject
    UserService userService;

    private ServiceProvider() {

    }

    public static ServiceProvider getInstance(Context context) {
        ServiceProvider provider = new ServiceProvider();
        DIComponent component = DIProvider.getComponent(context);
        // Skipping injection here keeps getInstance from throwing when no component exists, at the
        // cost of a provider whose services are all null.
        if (component != null) {
            component.inject(provider);
        }
        return provider;
    }

    public SSEService SSEService() {
        return SSEService;
    }

    public AddressService addressService() {
        return addressService;
    }

    public AssetService assetService() {
        return assetService;
    }

    public UserCardService userCardService() {
        return userCardService;
    }

    public UserService userService() {
        return userService;
    }
}

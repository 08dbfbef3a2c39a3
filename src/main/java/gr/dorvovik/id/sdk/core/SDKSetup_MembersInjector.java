/*
 * Fills SDKSetup's package-private systemService field: injectMembers asks the stored Provider for
 * a SystemService and assigns it through the static injectSystemService, which can also be called
 * directly with an existing instance.
 */
package gr.dorvovik.id.sdk.core;

import dagger.MembersInjector;

import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class SDKSetup_MembersInjector implements MembersInjector<SDKSetup> {
    private final Provider<SystemService> systemServiceProvider;

    public SDKSetup_MembersInjector(Provider<SystemService> systemServiceProvider) {
        this.systemServiceProvider = systemServiceProvider;
    }

    public static MembersInjector<SDKSetup> create(Provider<SystemService> systemServiceProvider) {
        return new SDKSetup_MembersInjector(systemServiceProvider);
    }

    public static void injectSystemService(SDKSetup instance, SystemService systemService) {
        instance.systemService = systemService;
    }

    @Override
    public void injectMembers(SDKSetup instance) {
        // Calls get() once per injection, so whether instances are shared depends on the provider
        // behind it.
        injectSystemService(instance, this.systemServiceProvider.get());
    }
}

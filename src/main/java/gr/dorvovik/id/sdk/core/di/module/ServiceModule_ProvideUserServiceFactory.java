/*
 * Assembles a UserService through ServiceModule.provideUserService, using a BackendAdapter and a
 * SystemService resolved from providers but, unlike several sibling factories, no
 * SDKConfiguration. get looks up both dependencies, adapter first, and passes them with the stored
 * module to the static provideUserService. That static method can also be used on its own with
 * ready values, and it rejects a null result with an exception.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.UserService;

import javax.inject.Provider;

public final class ServiceModule_ProvideUserServiceFactory implements Provider<UserService> {
  private final ServiceModule module;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  public ServiceModule_ProvideUserServiceFactory(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider) {
    this.module = module;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(module, backendAdapterProvider.get(), systemServiceProvider.get());
  }

  public static ServiceModule_ProvideUserServiceFactory create(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider) {
    return new ServiceModule_ProvideUserServiceFactory(module, backendAdapterProvider, systemServiceProvider);
  }

  public static UserService provideUserService(ServiceModule instance,
      BackendAdapter backendAdapter, SystemService systemService) {
    // Every path goes through this null check, because get delegates here rather than calling the
    // module itself.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(backendAdapter, systemService));
  }
}

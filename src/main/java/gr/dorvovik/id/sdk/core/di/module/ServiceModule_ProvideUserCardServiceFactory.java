/*
 * Provides a UserCardService made by ServiceModule.provideUserCardService from a single
 * BackendAdapter. Unlike most sibling service factories, it takes neither a SystemService nor an
 * SDKConfiguration. The static provideUserCardService turns a null module result into a
 * NullPointerException instead of passing it on.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.UserCardService;

import javax.inject.Provider;

public final class ServiceModule_ProvideUserCardServiceFactory implements Provider<UserCardService> {
  private final ServiceModule module;

  private final Provider<BackendAdapter> backendAdapterProvider;

  public ServiceModule_ProvideUserCardServiceFactory(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider) {
    this.module = module;
    this.backendAdapterProvider = backendAdapterProvider;
  }

  @Override
  public UserCardService get() {
    // The adapter is fetched from its provider on every call and nothing is cached here, so each
    // call yields whatever the module method returns for the current adapter.
    return provideUserCardService(module, backendAdapterProvider.get());
  }

  public static ServiceModule_ProvideUserCardServiceFactory create(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider) {
    return new ServiceModule_ProvideUserCardServiceFactory(module, backendAdapterProvider);
  }

  public static UserCardService provideUserCardService(ServiceModule instance,
      BackendAdapter backendAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserCardService(backendAdapter));
  }
}

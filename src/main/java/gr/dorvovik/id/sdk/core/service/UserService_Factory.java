/*
 * Builds UserService instances for dependency injection: get pulls a BackendAdapter and a
 * SystemService from their providers on every call and hands them to the constructor through
 * newInstance.
 */
package gr.dorvovik.id.sdk.core.service;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;

import javax.inject.Provider;

public final class UserService_Factory implements Provider<UserService> {
  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  public UserService_Factory(
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider) {
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public UserService get() {
    // No instance is kept, so each get asks both providers again and creates a new UserService.
    return newInstance(backendAdapterProvider.get(), systemServiceProvider.get());
  }

  public static UserService_Factory create(Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider) {
    return new UserService_Factory(backendAdapterProvider, systemServiceProvider);
  }

  public static UserService newInstance(BackendAdapter backendAdapter,
      SystemService systemService) {
    return new UserService(backendAdapter, systemService);
  }
}

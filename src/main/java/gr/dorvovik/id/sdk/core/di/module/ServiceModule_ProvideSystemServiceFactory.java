/*
 * Yields a SystemService built by ServiceModule.provideSystemService from a SharedPreferences
 * instance obtained through a provider. Unlike the other service factories here, it depends on no
 * other service, so SystemService can be built before the services that take it as an input. get
 * looks up the preferences on each call, and a null module result raises an exception.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_ProvideSystemServiceFactory implements Provider<SystemService> {
  private final ServiceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceModule_ProvideSystemServiceFactory(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SystemService get() {
    return provideSystemService(module, sharedPreferencesProvider.get());
  }

  public static ServiceModule_ProvideSystemServiceFactory create(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceModule_ProvideSystemServiceFactory(module, sharedPreferencesProvider);
  }

  public static SystemService provideSystemService(ServiceModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemService(sharedPreferences));
  }
}

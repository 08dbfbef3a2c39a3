/*
 * Provides ServiceModule instances. get() constructs a new module with newInstance(), then runs
 * injectProvideSystemService with preferences from its provider before returning the module.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ServiceModule_Factory implements Provider<ServiceModule> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceModule_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ServiceModule get() {
    ServiceModule instance = newInstance();
    // Calls provideSystemService on the new module; the SystemService it returns is not stored by
    // this method.
    ServiceModule_MembersInjector.injectProvideSystemService(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static ServiceModule_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceModule_Factory(sharedPreferencesProvider);
  }

  public static ServiceModule newInstance() {
    return new ServiceModule();
  }
}

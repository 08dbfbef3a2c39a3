/*
 * Applies the step that depends on SharedPreferences to an existing ServiceModule. injectMembers
 * fetches preferences from its provider and passes them to the static injectProvideSystemService,
 * which ServiceModule_Factory also calls after creating a module.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_MembersInjector implements MembersInjector<ServiceModule> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceModule_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ServiceModule> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceModule_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ServiceModule instance) {
    injectProvideSystemService(instance, sharedPreferencesProvider.get());
  }

  /**
   * Returns whatever provideSystemService builds; this class can reach that protected method
   * because it shares ServiceModule's package.
   */
  public static SystemService injectProvideSystemService(ServiceModule instance,
      SharedPreferences preferences) {
    return instance.provideSystemService(preferences);
  }
}

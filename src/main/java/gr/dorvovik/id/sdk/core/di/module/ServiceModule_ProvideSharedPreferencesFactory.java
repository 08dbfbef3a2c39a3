/*
 * Provider for the SharedPreferences that ServiceModule.provideSharedPreferences builds, fed by a
 * Context provider. Each get asks the context provider for a context and calls the module anew.
 * This class caches nothing, so any scoping is up to whoever wraps it.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider returning ServiceModule's encrypted preferences for the application context.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final ServiceModule module;

  private final Provider<Context> applicationContextProvider;

  public ServiceModule_ProvideSharedPreferencesFactory(ServiceModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched on every call, so a provider that hands out a different context
    // changes which context the module receives.
    return provideSharedPreferences(module, applicationContextProvider.get());
  }

  public static ServiceModule_ProvideSharedPreferencesFactory create(ServiceModule module,
      Provider<Context> applicationContextProvider) {
    return new ServiceModule_ProvideSharedPreferencesFactory(module, applicationContextProvider);
  }

  public static SharedPreferences provideSharedPreferences(ServiceModule instance,
      Context applicationContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // preferences never reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(applicationContext));
  }
}

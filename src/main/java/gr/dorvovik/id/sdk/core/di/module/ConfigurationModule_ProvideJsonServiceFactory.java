/*
 * Adapts ConfigurationModule.provideJsonService to a Provider that returns whatever JsonService
 * the module creates on each get.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.JsonService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationModule_ProvideJsonServiceFactory implements Provider<JsonService> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideJsonServiceFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public JsonService get() {
    return provideJsonService(module);
  }

  public static ConfigurationModule_ProvideJsonServiceFactory create(ConfigurationModule module) {
    return new ConfigurationModule_ProvideJsonServiceFactory(module);
  }

  // The static form lets a component provide the service without a factory instance. A null from
  // the module is rejected with NullPointerException.
  public static JsonService provideJsonService(ConfigurationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonService());
  }
}

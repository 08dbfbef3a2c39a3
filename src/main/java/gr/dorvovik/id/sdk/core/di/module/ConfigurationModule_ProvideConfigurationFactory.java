/*
 * Adapts ConfigurationModule.provideConfiguration to a javax.inject Provider. Each get takes a
 * JsonService from its provider and asks the module to build the configuration.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.JsonService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationModule_ProvideConfigurationFactory implements Provider<SDKConfiguration> {
  private final ConfigurationModule module;

  private final Provider<JsonService> jsonServiceProvider;

  public ConfigurationModule_ProvideConfigurationFactory(
      ConfigurationModule module, Provider<JsonService> jsonServiceProvider) {
    this.module = module;
    this.jsonServiceProvider = jsonServiceProvider;
  }

  @Override
  public SDKConfiguration get() {
    // Nothing is cached here, so each get reads and parses the asset again unless the component
    // wraps this provider in a scoped one.
    return provideConfiguration(module, jsonServiceProvider.get());
  }

  public static ConfigurationModule_ProvideConfigurationFactory create(
      ConfigurationModule module, Provider<JsonService> jsonServiceProvider) {
    return new ConfigurationModule_ProvideConfigurationFactory(module, jsonServiceProvider);
  }

  public static SDKConfiguration provideConfiguration(
      ConfigurationModule instance, JsonService jsonService) {
    // A null result from the module throws NullPointerException, so the graph never hands out a
    // null configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(jsonService));
  }
}

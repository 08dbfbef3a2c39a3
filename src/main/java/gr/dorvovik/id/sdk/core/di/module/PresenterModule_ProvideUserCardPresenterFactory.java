/*
 * Supplies UserCardPresenter objects built from a UserCardService and an SDKConfiguration. On
 * get(), the factory resolves both through their providers and passes them, with the stored
 * PresenterModule, to provideUserCardPresenter. The static form of that method can also be called
 * directly with ready instances. A null from the module becomes a NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.ui.component.card.UserCardPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserCardPresenterFactory implements Provider<UserCardPresenter> {
  private final PresenterModule module;

  /**
   * UserCardService is resolved on each get() call, so whether presenters share one service
   * depends on how this provider is scoped.
   */
  private final Provider<UserCardService> userCardServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideUserCardPresenterFactory(PresenterModule module,
      Provider<UserCardService> userCardServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.userCardServiceProvider = userCardServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public UserCardPresenter get() {
    return provideUserCardPresenter(module, userCardServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideUserCardPresenterFactory create(PresenterModule module,
      Provider<UserCardService> userCardServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideUserCardPresenterFactory(module, userCardServiceProvider, sdkConfigurationProvider);
  }

  /**
   * Makes the same module call as get(), without the provider lookups.
   */
  public static UserCardPresenter provideUserCardPresenter(PresenterModule instance,
      UserCardService userCardService, SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserCardPresenter(userCardService, sdkConfiguration));
  }
}

/*
 * Turns provideChangeUserDetailsPresenter into a Provider by fetching UserService and
 * SDKConfiguration from two providers on each get(). It hands both to the module, whose result
 * must be non-null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangeUserDetailsPresenterFactory implements Provider<ChangeUserDetailsPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SDKConfiguration> configurationProvider;

  /**
   * Only stores references. The providers are not called until get(), so building the factory has
   * no side effects on them.
   */
  public PresenterModule_ProvideChangeUserDetailsPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> configurationProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * The user service is fetched before the configuration, matching the module method's parameter
   * order. Swapping the two providers in the constructor would not compile, because their types
   * differ.
   */
  @Override public ChangeUserDetailsPresenter get() {
    return provideChangeUserDetailsPresenter(module, userServiceProvider.get(), configurationProvider.get());
  }

  public static PresenterModule_ProvideChangeUserDetailsPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> configurationProvider) {
    return new PresenterModule_ProvideChangeUserDetailsPresenterFactory(module, userServiceProvider, configurationProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, which also covers overrides of the
   * module method.
   */
  public static ChangeUserDetailsPresenter provideChangeUserDetailsPresenter(PresenterModule instance,
      UserService userService, SDKConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChangeUserDetailsPresenter(userService, configuration));
  }
}

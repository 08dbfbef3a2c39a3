/*
 * Supplies CardManagementPresenter by pulling a UserCardService from its provider and passing it
 * to PresenterModule. A null presenter is turned into a NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideCardManagementPresenterFactory implements Provider<CardManagementPresenter> {
  private final PresenterModule module;

  private final Provider<UserCardService> userCardServiceProvider;

  public PresenterModule_ProvideCardManagementPresenterFactory(PresenterModule module,
      Provider<UserCardService> userCardServiceProvider) {
    this.module = module;
    this.userCardServiceProvider = userCardServiceProvider;
  }

  /**
   * The card service is fetched again on every call, never stored in this object, so a provider
   * that changes its answer affects later presenters.
   */
  @Override public CardManagementPresenter get() {
    return provideCardManagementPresenter(module, userCardServiceProvider.get());
  }

  public static PresenterModule_ProvideCardManagementPresenterFactory create(PresenterModule module,
      Provider<UserCardService> userCardServiceProvider) {
    return new PresenterModule_ProvideCardManagementPresenterFactory(module, userCardServiceProvider);
  }

  /**
   * Shared by get() and by direct callers. Only the module's return value is null-checked, not the
   * service argument.
   */
  public static CardManagementPresenter provideCardManagementPresenter(PresenterModule instance,
      UserCardService userCardService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideCardManagementPresenter(userCardService));
  }
}

/*
 * Dagger MembersInjector for NewAuthorizationView. create builds it around a Provider of
 * NewAuthorizationPresenter. injectMembers asks that provider for one presenter per call and
 * stores it through injectNewAuthorizationPresenter. That static setter can also be used with a
 * presenter built elsewhere.
 */
package gr.dorvovik.id.sdk.ui.component.authorization;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of NewAuthorizationView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewAuthorizationView_MembersInjector implements MembersInjector<NewAuthorizationView> {
  private final Provider<NewAuthorizationPresenter> newAuthorizationPresenterProvider;

  public NewAuthorizationView_MembersInjector(Provider<NewAuthorizationPresenter> newAuthorizationPresenterProvider) {
    this.newAuthorizationPresenterProvider = newAuthorizationPresenterProvider;
  }

  public static MembersInjector<NewAuthorizationView> create(Provider<NewAuthorizationPresenter> newAuthorizationPresenterProvider) {
    return new NewAuthorizationView_MembersInjector(newAuthorizationPresenterProvider);
  }

  @Override
  public void injectMembers(NewAuthorizationView instance) {
    injectNewAuthorizationPresenter(instance, newAuthorizationPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationView.newAuthorizationPresenter")
  public static void injectNewAuthorizationPresenter(NewAuthorizationView instance, NewAuthorizationPresenter newAuthorizationPresenter) {
    // The presenter is written straight into the view's field, so that field must stay visible to
    // this package.
    instance.newAuthorizationPresenter = newAuthorizationPresenter;
  }
}

/*
 * Sets the presenter field of WhatIsDorvovikIdFragment from a provider. injectMembers takes a
 * value from the provider on each call, so whether fragments share one presenter depends on how
 * that provider is bound. The static injectWhatIsDorvovikIdPresenter writes the field directly,
 * which works because the field is package-private in this same package.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of WhatIsDorvovikIdFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WhatIsDorvovikIdFragment_MembersInjector implements MembersInjector<WhatIsDorvovikIdFragment> {
  private final Provider<WhatIsDorvovikIdPresenter> whatIsDorvovikIdPresenterProvider;

  public WhatIsDorvovikIdFragment_MembersInjector(Provider<WhatIsDorvovikIdPresenter> whatIsDorvovikIdPresenterProvider) {
    this.whatIsDorvovikIdPresenterProvider = whatIsDorvovikIdPresenterProvider;
  }

  public static MembersInjector<WhatIsDorvovikIdFragment> create(Provider<WhatIsDorvovikIdPresenter> whatIsDorvovikIdPresenterProvider) {
    return new WhatIsDorvovikIdFragment_MembersInjector(whatIsDorvovikIdPresenterProvider);
  }

  @Override
  public void injectMembers(WhatIsDorvovikIdFragment instance) {
    // One provider.get call per injected fragment.
    injectWhatIsDorvovikIdPresenter(instance, whatIsDorvovikIdPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdFragment.whatIsDorvovikIdPresenter")
  public static void injectWhatIsDorvovikIdPresenter(WhatIsDorvovikIdFragment instance, WhatIsDorvovikIdPresenter whatIsDorvovikIdPresenter) {
    instance.whatIsDorvovikIdPresenter = whatIsDorvovikIdPresenter;
  }
}

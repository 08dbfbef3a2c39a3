/*
 * Dagger member injector that fills the @Inject presenter field of ChangeUserPhoneFragment from a
 * Provider; the component.inject call in injectFragment is where it runs.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserPhoneFragment_MembersInjector implements MembersInjector<ChangeUserPhoneFragment> {
    private final Provider<ChangeUserPhonePresenter> changeUserPhonePresenterProvider;

    public ChangeUserPhoneFragment_MembersInjector(
            Provider<ChangeUserPhonePresenter> changeUserPhonePresenterProvider) {
        this.changeUserPhonePresenterProvider = changeUserPhonePresenterProvider;
    }

    public static MembersInjector<ChangeUserPhoneFragment> create(
            Provider<ChangeUserPhonePresenter> changeUserPhonePresenterProvider) {
        return new ChangeUserPhoneFragment_MembersInjector(changeUserPhonePresenterProvider);
    }

    @Override
    public void injectMembers(ChangeUserPhoneFragment instance) {
        // Calls get() on every injection, so whether each fragment gets a new presenter depends on
        // how the provider is bound.
        injectChangeUserPhonePresenter(instance, changeUserPhonePresenterProvider.get());
    }

    public static void injectChangeUserPhonePresenter(
            ChangeUserPhoneFragment instance,
            ChangeUserPhonePresenter changeUserPhonePresenter) {
        // Assigns the field directly, which needs it to be non-private and reachable from this
        // package.
        instance.changeUserPhonePresenter = changeUserPhonePresenter;
    }
}

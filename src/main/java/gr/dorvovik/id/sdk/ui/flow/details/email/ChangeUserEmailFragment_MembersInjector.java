/*
 * Dagger member injector that fills the @Inject presenter field of ChangeUserEmailFragment from a
 * Provider; the component.inject call in injectFragment is where it runs.
 */
package gr.dorvovik.id.sdk.ui.flow.details.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserEmailFragment_MembersInjector implements MembersInjector<ChangeUserEmailFragment> {
    private final Provider<ChangeUserEmailPresenter> changeUserEmailPresenterProvider;

    public ChangeUserEmailFragment_MembersInjector(
            Provider<ChangeUserEmailPresenter> changeUserEmailPresenterProvider) {
        this.changeUserEmailPresenterProvider = changeUserEmailPresenterProvider;
    }

    public static MembersInjector<ChangeUserEmailFragment> create(
            Provider<ChangeUserEmailPresenter> changeUserEmailPresenterProvider) {
        return new ChangeUserEmailFragment_MembersInjector(changeUserEmailPresenterProvider);
    }

    @Override
    public void injectMembers(ChangeUserEmailFragment instance) {
        // Calls get() on every injection, so whether each fragment gets a new presenter depends on
        // how the provider is bound.
        injectChangeUserEmailPresenter(instance, changeUserEmailPresenterProvider.get());
    }

    public static void injectChangeUserEmailPresenter(
            ChangeUserEmailFragment instance,
            ChangeUserEmailPresenter changeUserEmailPresenter) {
        // Assigns the field directly, which needs it to be non-private and reachable from this
        // package.
        instance.changeUserEmailPresenter = changeUserEmailPresenter;
    }
}

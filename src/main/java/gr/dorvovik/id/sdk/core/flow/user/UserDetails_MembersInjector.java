/*
 * Sets the userService field of a UserDetails instance, asking its stored Provider for a value
 * each time injectMembers runs.
 */
package gr.dorvovik.id.sdk.core.flow.user;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import gr.dorvovik.id.sdk.core.service.UserService;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of UserDetails.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDetails_MembersInjector implements MembersInjector<UserDetails> {
  private final Provider<UserService> userServiceProvider;

  public UserDetails_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UserDetails> create(Provider<UserService> userServiceProvider) {
    return new UserDetails_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(UserDetails instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.user.UserDetails.userService")
  public static void injectUserService(UserDetails instance, UserService userService) {
    // The field is package-private in UserDetails, so this class must stay in the same package;
    // any value, null included, is written as given.
    instance.userService = userService;
  }
}

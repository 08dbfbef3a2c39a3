/*
 * Fills the five service fields of a ServiceProvider from the Provider objects given to the
 * constructor or to create. injectMembers asks each Provider for an instance and stores it through
 * the matching static inject method, which can also be called alone to set a single field. Nothing
 * is checked on the way, so a provider that returns null leaves that field null.
 */
package gr.dorvovik.id.sdk.core;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.core.service.UserService;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ServiceProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProvider_MembersInjector implements MembersInjector<ServiceProvider> {
  // Each provider is asked once per injectMembers call; whether repeated calls get the same
  // service depends on how that provider was bound.
  private final Provider<UserService> userServiceProvider;

  private final Provider<AssetService> assetServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<UserCardService> userCardServiceProvider;

  private final Provider<SSEService> sSEServiceProvider;

  public ServiceProvider_MembersInjector(Provider<UserService> userServiceProvider, Provider<AssetService> assetServiceProvider, Provider<AddressService> addressServiceProvider, Provider<UserCardService> userCardServiceProvider, Provider<SSEService> sSEServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.assetServiceProvider = assetServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userCardServiceProvider = userCardServiceProvider;
    this.sSEServiceProvider = sSEServiceProvider;
  }

  // Same argument order as the constructor. Each Provider has a different type parameter, so
  // passing two of them in swapped positions does not compile.
  public static MembersInjector<ServiceProvider> create(Provider<UserService> userServiceProvider, Provider<AssetService> assetServiceProvider, Provider<AddressService> addressServiceProvider, Provider<UserCardService> userCardServiceProvider, Provider<SSEService> sSEServiceProvider) {
    return new ServiceProvider_MembersInjector(userServiceProvider, assetServiceProvider, addressServiceProvider, userCardServiceProvider, sSEServiceProvider);
  }

  @Override
  public void injectMembers(ServiceProvider instance) {
    // The fields are written in this fixed order, and every provider is asked even if a field
    // already holds a value. Calling injectMembers twice therefore replaces all five services.
    injectUserService(instance, userServiceProvider.get());
    injectAssetService(instance, assetServiceProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectUserCardService(instance, userCardServiceProvider.get());
    injectSSEService(instance, sSEServiceProvider.get());
  }

  // Writes the field directly from another class in the same package, so ServiceProvider's
  // userService must not be private; the static form lets other code set this one field on its
  // own.
  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.ServiceProvider.userService")
  public static void injectUserService(ServiceProvider instance, UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.ServiceProvider.assetService")
  public static void injectAssetService(ServiceProvider instance, AssetService assetService) {
    instance.assetService = assetService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.ServiceProvider.addressService")
  public static void injectAddressService(ServiceProvider instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.ServiceProvider.userCardService")
  public static void injectUserCardService(ServiceProvider instance, UserCardService userCardService) {
    instance.userCardService = userCardService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.ServiceProvider.SSEService")
  public static void injectSSEService(ServiceProvider instance, SSEService sSEService) {
    instance.SSEService = sSEService;
  }
}

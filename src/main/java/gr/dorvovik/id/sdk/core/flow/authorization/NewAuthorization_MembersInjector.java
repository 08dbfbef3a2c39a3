/*
 * Sets the assetService field of a NewAuthorization instance from a Provider kept since
 * construction. injectMembers asks that provider for a value on each call and passes it to the
 * static injectAssetService, which other injection code can also call directly with a value of its
 * own.
 */
package gr.dorvovik.id.sdk.core.flow.authorization;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import gr.dorvovik.id.sdk.core.service.AssetService;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of NewAuthorization.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewAuthorization_MembersInjector implements MembersInjector<NewAuthorization> {
  private final Provider<AssetService> assetServiceProvider;

  public NewAuthorization_MembersInjector(Provider<AssetService> assetServiceProvider) {
    this.assetServiceProvider = assetServiceProvider;
  }

  public static MembersInjector<NewAuthorization> create(Provider<AssetService> assetServiceProvider) {
    return new NewAuthorization_MembersInjector(assetServiceProvider);
  }

  @Override
  public void injectMembers(NewAuthorization instance) {
    injectAssetService(instance, assetServiceProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization.assetService")
  public static void injectAssetService(NewAuthorization instance, AssetService assetService) {
    // Writes the field directly, so NewAuthorization must keep it visible within this package;
    // whatever value arrives, null included, is stored as given.
    instance.assetService = assetService;
  }
}

/*
 * Fills two fields, registrar and tokenStore, of a StaffFcmService that already exists rather than
 * constructing one, so the service object is made elsewhere and only then handed to injectMembers.
 * Each field has its own static setter, so a caller can set one field alone.
 */
package ro.mirivio.staff.core.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.TokenStore;

public final class StaffFcmService_MembersInjector implements MembersInjector<StaffFcmService> {
  private final Provider<PushRegistrar> registrarProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public StaffFcmService_MembersInjector(Provider<PushRegistrar> registrarProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.registrarProvider = registrarProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<StaffFcmService> create(Provider<PushRegistrar> registrarProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new StaffFcmService_MembersInjector(registrarProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(StaffFcmService instance) {
    // Registrar is assigned before the token store; both are plain field writes, so a null
    // instance throws a NullPointerException.
    injectRegistrar(instance, registrarProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectRegistrar(StaffFcmService instance, PushRegistrar registrar) {
    instance.registrar = registrar;
  }

  public static void injectTokenStore(StaffFcmService instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}

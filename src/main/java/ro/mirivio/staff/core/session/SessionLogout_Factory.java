/*
 * Supplies SessionLogout instances to Dagger from a PushGateway, a TokenStore and a set of
 * UserScopedStore objects. get() reads each provider and passes the three values to newInstance,
 * which calls the SessionLogout constructor.
 */
package ro.mirivio.staff.core.session;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.TokenStore;
import ro.mirivio.staff.core.gateway.PushGateway;

public final class SessionLogout_Factory implements Factory<SessionLogout> {
  private final Provider<PushGateway> pushProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  /**
   * Provides the whole Set at once; the factory never looks at its members, so an empty set is
   * passed through unchanged.
   */
  private final Provider<Set<UserScopedStore>> storesProvider;

  public SessionLogout_Factory(Provider<PushGateway> pushProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Set<UserScopedStore>> storesProvider) {
    this.pushProvider = pushProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.storesProvider = storesProvider;
  }

  @Override
  public SessionLogout get() {
    // Each call builds a separate SessionLogout, but the stores it receives are whatever Set the
    // provider returns on that call.
    return newInstance(pushProvider.get(), tokenStoreProvider.get(), storesProvider.get());
  }

  public static SessionLogout_Factory create(Provider<PushGateway> pushProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Set<UserScopedStore>> storesProvider) {
    return new SessionLogout_Factory(pushProvider, tokenStoreProvider, storesProvider);
  }

  public static SessionLogout newInstance(PushGateway push, TokenStore tokenStore,
      Set<UserScopedStore> stores) {
    return new SessionLogout(push, tokenStore, stores);
  }
}

/*
 * Supplies AuthInterceptor instances to Dagger, each built from a TokenStore and a SessionEvents
 * taken from the two stored providers at the moment get() runs. create wraps the providers, and
 * newInstance takes ready objects and calls the constructor directly.
 */
package ro.mirivio.staff.core.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.SessionEvents;
import ro.mirivio.staff.core.auth.TokenStore;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SessionEvents> sessionEventsProvider;

  public AuthInterceptor_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEvents> sessionEventsProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionEventsProvider = sessionEventsProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The token store is fetched before the session events, matching the constructor's parameter
    // order.
    return newInstance(tokenStoreProvider.get(), sessionEventsProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEvents> sessionEventsProvider) {
    return new AuthInterceptor_Factory(tokenStoreProvider, sessionEventsProvider);
  }

  public static AuthInterceptor newInstance(TokenStore tokenStore, SessionEvents sessionEvents) {
    return new AuthInterceptor(tokenStore, sessionEvents);
  }
}

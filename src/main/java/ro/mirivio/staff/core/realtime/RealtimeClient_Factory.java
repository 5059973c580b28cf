/*
 * Supplies RealtimeClient instances to Dagger; its single dependency, a TokenStore, is pulled from
 * the stored provider on each get() call and passed to newInstance, which runs the constructor.
 */
package ro.mirivio.staff.core.realtime;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.TokenStore;

public final class RealtimeClient_Factory implements Factory<RealtimeClient> {
  private final Provider<TokenStore> tokenStoreProvider;

  public RealtimeClient_Factory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public RealtimeClient get() {
    return newInstance(tokenStoreProvider.get());
  }

  public static RealtimeClient_Factory create(Provider<TokenStore> tokenStoreProvider) {
    return new RealtimeClient_Factory(tokenStoreProvider);
  }

  /**
   * Callers that already hold a TokenStore can build a client here without any provider.
   */
  public static RealtimeClient newInstance(TokenStore tokenStore) {
    return new RealtimeClient(tokenStore);
  }
}

/*
 * Builds CallerLookup objects for Dagger from seven dependencies: a gateway, a token store,
 * notification, overlay and in-app callers, an incoming-call handoff and a draft store. The
 * constructor keeps one Provider per dependency. get() asks each provider for a value and passes
 * the values, in constructor order, to newInstance, which calls the CallerLookup constructor.
 * create is the static entry point that wraps the providers. newInstance also lets a caller skip
 * providers when it already holds the objects.
 */
package ro.mirivio.staff.core.calls;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.TokenStore;
import ro.mirivio.staff.core.gateway.CallDraftStore;
import ro.mirivio.staff.core.gateway.OperatorGateway;

public final class CallerLookup_Factory implements Factory<CallerLookup> {
  private final Provider<OperatorGateway> gatewayProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<CallerNotifications> notificationsProvider;

  private final Provider<CallerOverlay> overlayProvider;

  private final Provider<CallerInApp> inAppProvider;

  private final Provider<IncomingCallHandoff> handoffProvider;

  private final Provider<CallDraftStore> draftProvider;

  public CallerLookup_Factory(Provider<OperatorGateway> gatewayProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<CallerNotifications> notificationsProvider,
      Provider<CallerOverlay> overlayProvider, Provider<CallerInApp> inAppProvider,
      Provider<IncomingCallHandoff> handoffProvider, Provider<CallDraftStore> draftProvider) {
    this.gatewayProvider = gatewayProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.notificationsProvider = notificationsProvider;
    this.overlayProvider = overlayProvider;
    this.inAppProvider = inAppProvider;
    this.handoffProvider = handoffProvider;
    this.draftProvider = draftProvider;
  }

  @Override
  public CallerLookup get() {
    // Each call asks every provider afresh, so whether two CallerLookup objects share a dependency
    // depends on how that provider is bound.
    return newInstance(gatewayProvider.get(), tokenStoreProvider.get(), notificationsProvider.get(), overlayProvider.get(), inAppProvider.get(), handoffProvider.get(), draftProvider.get());
  }

  public static CallerLookup_Factory create(Provider<OperatorGateway> gatewayProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<CallerNotifications> notificationsProvider,
      Provider<CallerOverlay> overlayProvider, Provider<CallerInApp> inAppProvider,
      Provider<IncomingCallHandoff> handoffProvider, Provider<CallDraftStore> draftProvider) {
    return new CallerLookup_Factory(gatewayProvider, tokenStoreProvider, notificationsProvider, overlayProvider, inAppProvider, handoffProvider, draftProvider);
  }

  /**
   * Argument order here must match the CallerLookup constructor; since all seven parameter types
   * differ, a swapped pair fails to compile rather than passing the wrong object.
   */
  public static CallerLookup newInstance(OperatorGateway gateway, TokenStore tokenStore,
      CallerNotifications notifications, CallerOverlay overlay, CallerInApp inApp,
      IncomingCallHandoff handoff, CallDraftStore draftStore) {
    return new CallerLookup(gateway, tokenStore, notifications, overlay, inApp, handoff, draftStore);
  }
}

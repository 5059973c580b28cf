/*
 * Supplies LoginViewModel instances to Dagger from an AuthRepository and a PushGateway. Both
 * providers are read on each get() call, auth first, and the values go to newInstance, which calls
 * the constructor in that same order. create and the constructor only store the providers.
 */
package ro.mirivio.staff.features.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.AuthRepository;
import ro.mirivio.staff.core.gateway.PushGateway;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authProvider;

  private final Provider<PushGateway> pushProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authProvider,
      Provider<PushGateway> pushProvider) {
    this.authProvider = authProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authProvider.get(), pushProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authProvider,
      Provider<PushGateway> pushProvider) {
    return new LoginViewModel_Factory(authProvider, pushProvider);
  }

  public static LoginViewModel newInstance(AuthRepository auth, PushGateway push) {
    return new LoginViewModel(auth, push);
  }
}

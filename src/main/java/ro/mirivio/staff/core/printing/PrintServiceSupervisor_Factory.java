/*
 * Supplies PrintServiceSupervisor instances to Dagger from an Android Context, a TokenStore and a
 * PrinterStore. The three providers are held from construction and only read inside get(), which
 * hands their values to newInstance. newInstance can also be called directly with ready objects,
 * bypassing the providers.
 */
package ro.mirivio.staff.core.printing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.auth.TokenStore;

public final class PrintServiceSupervisor_Factory implements Factory<PrintServiceSupervisor> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<PrinterStore> printerStoreProvider;

  public PrintServiceSupervisor_Factory(Provider<Context> contextProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<PrinterStore> printerStoreProvider) {
    this.contextProvider = contextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.printerStoreProvider = printerStoreProvider;
  }

  @Override
  public PrintServiceSupervisor get() {
    // Nothing is cached here: each get() builds a new supervisor from whatever the three providers
    // return at that moment.
    return newInstance(contextProvider.get(), tokenStoreProvider.get(), printerStoreProvider.get());
  }

  public static PrintServiceSupervisor_Factory create(Provider<Context> contextProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<PrinterStore> printerStoreProvider) {
    return new PrintServiceSupervisor_Factory(contextProvider, tokenStoreProvider, printerStoreProvider);
  }

  public static PrintServiceSupervisor newInstance(Context context, TokenStore tokenStore,
      PrinterStore printerStore) {
    return new PrintServiceSupervisor(context, tokenStore, printerStore);
  }
}

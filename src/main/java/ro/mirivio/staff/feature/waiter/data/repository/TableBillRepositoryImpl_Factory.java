/*
 * Supplies TableBillRepositoryImpl instances to Dagger, each built around the ApiService that the
 * stored provider returns when get() runs. newInstance does the construction and can be called
 * directly with an ApiService.
 */
package ro.mirivio.staff.feature.waiter.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.core.network.ApiService;

public final class TableBillRepositoryImpl_Factory implements Factory<TableBillRepositoryImpl> {
  private final Provider<ApiService> apiProvider;

  public TableBillRepositoryImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TableBillRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static TableBillRepositoryImpl_Factory create(Provider<ApiService> apiProvider) {
    return new TableBillRepositoryImpl_Factory(apiProvider);
  }

  public static TableBillRepositoryImpl newInstance(ApiService api) {
    return new TableBillRepositoryImpl(api);
  }
}

/*
 * Supplies TableBillViewModel instances to Dagger from a TableBillRepository. The view model takes
 * the repository interface, so the binding behind billsProvider, not this class, decides which
 * implementation arrives.
 */
package ro.mirivio.staff.feature.waiter.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ro.mirivio.staff.feature.waiter.domain.repository.TableBillRepository;

public final class TableBillViewModel_Factory implements Factory<TableBillViewModel> {
  private final Provider<TableBillRepository> billsProvider;

  public TableBillViewModel_Factory(Provider<TableBillRepository> billsProvider) {
    this.billsProvider = billsProvider;
  }

  @Override
  public TableBillViewModel get() {
    return newInstance(billsProvider.get());
  }

  public static TableBillViewModel_Factory create(Provider<TableBillRepository> billsProvider) {
    return new TableBillViewModel_Factory(billsProvider);
  }

  public static TableBillViewModel newInstance(TableBillRepository bills) {
    return new TableBillViewModel(bills);
  }
}

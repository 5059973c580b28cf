/*
 * Hilt module in the singleton component that maps each waiter repository interface to its
 * implementation, so code injecting an interface gets the matching Impl class. It also adds
 * LastRouteStore to the multibound set of UserScopedStore, alongside any other contributions to
 * that set.
 */
package ro.mirivio.staff.feature.waiter.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.core.session.UserScopedStore
import ro.mirivio.staff.feature.waiter.data.repository.TableBillRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableOrderRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.TableSessionRepositoryImpl
import ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl
import ro.mirivio.staff.feature.waiter.domain.repository.TableBillRepository
import ro.mirivio.staff.feature.waiter.domain.repository.TableOrderRepository
import ro.mirivio.staff.feature.waiter.domain.repository.TableSessionRepository
import ro.mirivio.staff.feature.waiter.domain.repository.WaiterRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class WaiterBindings {
    @Binds
    abstract fun repository(impl: WaiterRepositoryImpl): WaiterRepository

    @Binds
    abstract fun tableBillRepository(impl: TableBillRepositoryImpl): TableBillRepository

    @Binds
    abstract fun tableOrderRepository(impl: TableOrderRepositoryImpl): TableOrderRepository

    @Binds
    abstract fun tableSessionRepository(impl: TableSessionRepositoryImpl): TableSessionRepository

    /** Masa deschisă se uită la delogare. */
    @Binds
    @IntoSet
    abstract fun lastRouteStore(impl: LastRouteStore): UserScopedStore
}

/*
 * Exposes TableBillViewModel.open as a no-argument Unit function bound to one view model.
 */
package ro.mirivio.staff

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel

/**
 * Arity 0, the receiver, the owner class, the name "open" and the signature "open()V" describe the
 * bound method.
 */
internal class TableBillOpenFunction(receiver: TableBillViewModel) :
    FunctionReferenceImpl(0, receiver, TableBillViewModel::class.java, "open", "open()V", 0), Function0<Unit> {
    /**
     * Casts the stored receiver back to the view model and calls open on it.
     */
    override operator fun invoke() {
        (this.receiver as TableBillViewModel).open()
    }
}

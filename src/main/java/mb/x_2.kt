package mb

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A StateFlow collector's slot (kotlinx's StateFlowSlot is internal): _state is null when free. */
class x_2 : nb.c_2() {
    @Volatile
    @JvmField
    var _state: Any? = null

    companion object {
        @JvmField
        val a: AtomicReferenceFieldUpdater<x_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(x_2::class.java, Any::class.java, "_state")
    }
}

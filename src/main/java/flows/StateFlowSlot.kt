package flows

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A StateFlow collector's slot (kotlinx's StateFlowSlot is internal): _state is null when free. */
class StateFlowSlot : AbstractSharedFlowSlot() {
    @Volatile
    @JvmField
    var _state: Any? = null

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}

package flows

abstract class AbstractSharedFlow {
    var slots: Array<AbstractSharedFlowSlot?>? = null
    var nCollectors = 0
    var nextIndex = 0

    /**
     * Must run once for each slot handed out, or nCollectors drops below zero.
     */
    fun freeSlot(slot: StateFlowSlot) {
        // The lock keeps the count and the slot reset consistent with each other.
        synchronized(this) {
            // nextIndex goes back to 0 once no slot is in use
            if (--nCollectors == 0) nextIndex = 0
            // A null _state marks the slot free again.
            StateFlowSlot.stateUpdater.set(slot, null)
        }
    }
}

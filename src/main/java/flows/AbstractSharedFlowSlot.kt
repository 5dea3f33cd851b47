package flows

/** A slot a shared flow hands each collector (kotlinx's AbstractSharedFlowSlot is internal). */
abstract class AbstractSharedFlowSlot

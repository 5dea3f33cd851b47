package nb

/** A slot a shared flow hands each collector (kotlinx's AbstractSharedFlowSlot is internal). */
abstract class c_2

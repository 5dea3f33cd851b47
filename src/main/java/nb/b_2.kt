package nb

import mb.x_2

abstract class b_2 {
    var v: Array<c_2?>? = null
    var w = 0
    var x = 0

    fun c(slot: x_2) {
        // The lock keeps the count and the slot reset consistent with each other.
        synchronized(this) {
            // x goes back to 0 once no slot is in use
            if (--w == 0) x = 0
            x_2.a.set(slot, null)
        }
    }
}

package nb

import lb.o_2

class e_2(
    val x: f_2,
) {

    suspend fun invoke(st: o_2) {
        // Only forwards the scope. All the work happens in x.c.
        x.c(st)
    }
}

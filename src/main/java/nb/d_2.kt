package nb

import jb.y_2

class d_2(
    val x: mb.e_2,
    val y: f_2,
) {

    suspend fun invoke(scope: y_2) {
        // -3 is passed on as -2
        val capacity = if (y.w == -3) -2 else y.w
        val channel = k7.e_2.a(
            capacity,
            y.x,
            4
        )
        val context = d7.b_2.x(scope, y.v)
        val producer = lb.n_2(context, channel)
        // The producer is started with e_2, which passes it on to y.c.
        producer.b0(3, producer, e_2(y))
        // Hands the producer to the collector x with the flag set to true.
        c7.a_2.k(x, producer, true)
    }
}

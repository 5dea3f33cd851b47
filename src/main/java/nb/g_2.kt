package nb

class g_2(
    val x: h_2,
) {

    suspend fun invoke(collector: mb.e_2) {
        // Forwards the collector to x.y. Nothing is collected here.
        x.y.a(collector)
    }
}

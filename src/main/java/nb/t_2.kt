package nb

class t_2(
    val x: mb.e_2,
) {

    suspend fun invoke(value: Any?) {
        // Each value goes straight to x.e, one call per value.
        x.e(value)
    }
}

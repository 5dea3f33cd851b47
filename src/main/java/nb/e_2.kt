package nb

import kotlinx.coroutines.channels.ProducerScope

class e_2(
    val x: f_2,
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(st: ProducerScope<Any?>) {
        // Only forwards the scope. All the work happens in x.c.
        x.c(st)
    }
}

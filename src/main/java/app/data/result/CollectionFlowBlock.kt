package app.data.result

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Listens to the value stored at [path] and forwards it to the producer scope.
 */
class CollectionFlowBlock<Data>(
    private val path: String,
    private val type: Class<*>
) : suspend (ProducerScope<Data>) -> Unit {

    /**
     * Registers a value listener on the reference and removes it
     * once the producer scope is closed.
     */
    override suspend fun invoke(scope: ProducerScope<Data>) {
        // Each invoke makes its own reference and listener, so two collectors never share one.
        val reference = DataObserver.database.getReference(path)
        val listener = ScopedValueListener(
            scope,
            type
        )
        // The listener first gets the value stored now, then one value per change, until
        // awaitClose removes it.
        reference.addValueEventListener(listener)
        // awaitClose suspends until the scope is closed or cancelled; removing the listener there
        // stops values being sent to a closed channel.
        scope.awaitClose {
            reference.removeEventListener(listener)
        }
    }
}

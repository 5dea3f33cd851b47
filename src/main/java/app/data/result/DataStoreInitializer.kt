package app.data.result

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Listens to the value stored at [fileName] and forwards it to the producer scope.
 */
class DataStoreInitializer<Data>(
    private val fileName: String,
    private val type: Class<*>
) : suspend (ProducerScope<Data>) -> Unit {

    /**
     * Registers a value listener on the reference and removes it
     * once the producer scope is closed.
     */
    override suspend fun invoke(scope: ProducerScope<Data>) {
        val store = DataObserver.database.getReference(fileName)
        val cachedValuesListener = ScopedValueListener(
            scope,
            type
        )
        store.addValueEventListener(cachedValuesListener)
        // awaitClose suspends until the scope is closed or cancelled; removing the listener there
        // stops values being sent to a closed channel.
        scope.awaitClose {
            store.removeEventListener(cachedValuesListener)
        }
    }
}

package flows

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * A producer coroutine sending into the given channel (kotlinx's ProducerCoroutine is internal):
 * the channel closes when the coroutine completes, or closes with the failure that ends it.
 */
@OptIn(InternalCoroutinesApi::class)
class ProducerCoroutine<E>(parentContext: CoroutineContext, private val target: Channel<E>) :
    AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<E>, SendChannel<E> by target {
    /**
     * The coroutine serves as its own channel, and its sends go to target.
     */
    override val channel: SendChannel<E> get() = this

    override fun onCompleted(value: Unit) {
        target.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel was already closed and nothing handled the failure, it goes to the
        // context's exception handler instead of being lost.
        if (!target.close(cause) && !handled) handleCoroutineException(context, cause)
    }
}

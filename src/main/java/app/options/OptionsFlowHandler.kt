package app.options

import app.data.result.ErrorResult
import app.data.result.ResultBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch block of OptionsLoader's flow: a failure reaches the collector as an ErrorResult.
 */
class OptionsFlowHandler : suspend (FlowCollector<ResultBase>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResultBase>, error: Throwable) {
        // Turns an upstream exception into a value; an exception without a message gives
        // ErrorResult(null).
        collector.emit(ErrorResult(error.message))
    }
}

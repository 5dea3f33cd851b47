package app.options

import android.util.Log
import app.data.result.ResultBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * The onStart block of OptionsLoader's flow: notes that the options are being read.
 */
class OptionsFlowAction : suspend (FlowCollector<ResultBase>) -> Unit {
    /**
     * Emits nothing, so collectors get no loading value; loading is OptionsState's default until a
     * result arrives.
     */
    override suspend fun invoke(collector: FlowCollector<ResultBase>) {
        Log.d("OptionsViewModel", "getOptions: loading")
    }
}

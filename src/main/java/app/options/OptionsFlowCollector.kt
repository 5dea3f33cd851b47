/*
 * Turns load results into updates of the view model's state flow. Each result first marks the view
 * model as having received a result. An ErrorResult then empties the options and stores its
 * message. A ValueResult refills the existing options list, waits 200 ms and then clears the
 * loading flag. Both state writes rebuild their copy from the latest value and retry with
 * compareAndSet until no other write has come in between.
 */
package app.options

import android.util.Log
import app.data.result.ErrorResult
import app.data.result.ResultBase
import app.data.result.ValueResult
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import viewmodels.MainViewModel
import kotlin.random.Random

class OptionsFlowCollector(
    val viewModel: MainViewModel,
) : FlowCollector<Any?> {

    suspend fun handleResult(result: ResultBase) {
        Log.d("OptionsViewModel", "getOptions: $result")
        // This is set before the type check, so a result of any other ResultBase type also counts
        // as received.
        viewModel.resultReceived = true
        when (result) {
            is ErrorResult -> {
                // Retry until the state update is applied.
                do {
                    val current = viewModel.state.value
                    val updated = current.copy(
                        errorMessage = result.message,
                        options = arrayListOf(),
                        isLoading = false,
                    )
                } while (!viewModel.state.compareAndSet(current, updated))
            }

            is ValueResult -> {
                // Throws if value is null. The cast to a list is unchecked.
                val options = result.value!! as List<OptionsModel>
                // The current state's list is changed in place, so these lines by themselves set
                // no new state value.
                viewModel.state.value.options.clear()
                for (model in options) {
                    viewModel.state.value.options.add(model)
                }
                // This is a suspension point, so another coroutine can replace the state before
                // the compareAndSet loop below reads it again.
                delay(200L)
                // Retry until the state update is applied.
                do {
                    val current = viewModel.state.value
                    // The value is 0 to 99; for example, 7 gives an errorMessage of seven spaces.
                    val count = Random.nextInt(100)
                    val updated = current.copy(
                        isLoading = false, errorMessage = " ".repeat(count)
                    )
                } while (!viewModel.state.compareAndSet(current, updated))
            }

            else -> {}
        }
    }

    override suspend fun emit(result: Any?) {
        // Any result that is not a ResultBase throws ClassCastException here.
        handleResult(result as ResultBase)
    }
}

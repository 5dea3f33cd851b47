package app.options

import android.util.Log
import app.resource.Resource
import app.resource.ResourceError
import app.resource.ResourceSuccess
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import mb.e_2

class OptionsFlowCollector(
    val viewModel: OptionsViewModel,
) : e_2 {

    suspend fun handleResult(result: Resource) {
        Log.d("OptionsViewModel", "getOptions: $result")
        // Set before the branch, so results that match neither case also count as received.
        viewModel.resultReceived = true
        when (result) {
            is ResourceError -> {
                // Retry until the state update is applied.
                do {
                    // Re-read on every pass, so an update made concurrently is not overwritten.
                    val current = viewModel.state.d()
                    val updated = current.copy(
                        errorMessage = result.message,
                        options = arrayListOf(),
                        isLoading = false,
                    )
                } while (!viewModel.state.g(current, updated))
            }

            is ResourceSuccess -> {
                // Throws if data is null. The cast to a list is unchecked.
                val options = result.data!! as List<OptionsModel>
                // The options are replaced in place, inside the list held by the current state.
                viewModel.state.d().options.clear()
                for (model in options) {
                    viewModel.state.d().options.add(model)
                }
                com.bumptech.glide.d_2.p(200L)
                // Retry until the state update is applied.
                do {
                    val current = viewModel.state.d()
                    val count = cb.d_2.v.b()
                    val updated = current.copy(
                        isLoading = false, errorMessage = " ".repeat(count)
                    )
                } while (!viewModel.state.g(current, updated))
            }

            else -> {}
        }
    }

    override suspend fun e(result: Any?) {
        // Any result that is not a Resource throws ClassCastException here.
        handleResult(result as Resource)
    }
}

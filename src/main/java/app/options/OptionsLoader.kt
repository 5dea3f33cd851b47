/*
 * Loads option models from a named collection into a view model. load builds a callback flow over
 * that collection and sends every emission to an OptionsFlowCollector for the owner.
 */
package app.options

import app.data.result.CollectionFlowBlock
import app.data.result.ResultBase
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import viewmodels.MainViewModel

class OptionsLoader(
    val owner: MainViewModel,
    val query: String?,
) {

    suspend fun load() {
        // A null query falls back to the "options" collection.
        val collection = query ?: "options"
        val source = callbackFlow(CollectionFlowBlock<ResultBase>(collection, OptionsModel::class.java))
        // The catch operator only sees exceptions from upstream, so an exception thrown inside
        // OptionsFlowCollector passes through it.
        source.onStart(OptionsFlowAction()).catch(OptionsFlowHandler()).collect(OptionsFlowCollector(owner))
    }
}

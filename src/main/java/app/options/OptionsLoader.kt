package app.options

import app.resource.CollectionFlowBlock
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import ta.k_2

class OptionsLoader(
    val owner: OptionsViewModel,
    val query: String?,
) {

    suspend fun load() {
        // A null query falls back to the "options" collection.
        val collection = query ?: "options"
        val source = mb.c_2(CollectionFlowBlock(collection, OptionsModel::class.java, null), k_2.v, -2, 1)
        val started = mb.k_2(OptionsFlowAction(2, null), source)
        val handler = OptionsFlowHandler(3, null)
        // Results from source pass through OptionsFlowAction and OptionsFlowHandler and reach
        // OptionsFlowCollector for owner.
        mb.i_2(started, handler).a(OptionsFlowCollector(owner))
    }
}

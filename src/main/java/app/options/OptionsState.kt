package app.options

import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel

/**
 * What the options list shows: loading until the first result, then the options or an error.
 */
data class OptionsState(
    val isLoading: Boolean = true,
    val options: MutableList<OptionsModel> = arrayListOf(),
    val errorMessage: String? = null,
)

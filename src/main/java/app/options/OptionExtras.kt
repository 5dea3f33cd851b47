package app.options

import android.content.Intent
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import com.google.gson.Gson

/**
 * Fills the intent that opens an option's screen: kind 0 gives WebActivity the option's web model;
 * kind 1 stores the nested options as JSON under "options_list", where OptionsActivity reads them.
 */
class OptionExtras(val option: OptionsModel, val kind: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        // Kind 0 fills the intent. Any other kind leaves the intent untouched and writes shared
        // preferences instead; these must be set beforehand, or !! throws.
        when (kind) {
            0 -> intent.putExtra("WEB_MODEL", option.webModel)
            else -> sharedPreferences!!.edit().putString("options_list", Gson().toJson(option.optionsList)).apply()
        }
    }
}

package viewmodels

import ads.OptionsAdapter
import ads.ShowAdThenOpenAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.options.OptionsLoader
import app.options.OptionsState
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the home and options screens: the options read from the database, the
 * options JSON handed to OptionsActivity, the update state MainActivity observes, and option clicks.
 */
class MainViewModel : ViewModel() {

    /** JSON of the options an OptionsActivity lists (read and written by OptionsActivity). */
    @JvmField
    var optionsJson: String? = null

    /** An app-update model to show; null while there is none. */
    @JvmField
    val updateState = MutableStateFlow<AppUpdateDialogModel?>(null)

    /** Set by OptionsFlowCollector once the database has answered. */
    var resultReceived = false

    /**
     * Holds an empty OptionsState until the loader publishes one.
     */
    val state = MutableStateFlow(OptionsState())

    /** The adapter whose rows were last bound; it hands itself over and its context is the Activity. */
    var adapter: OptionsAdapter? = null

    private var optionsJob: Job? = null

    /**
     * Starts streaming the options at [query] (null: the "options" node) into [state], once.
     */
    fun getOptions(query: String?) {
        // Later calls are ignored, even with a different query or after the job has finished.
        if (optionsJob != null) return
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        optionsJob = viewModelScope.launch { OptionsLoader(this@MainViewModel, query).load() }
    }

    /**
     * Shows the interstitial (tag "main_actions"), then runs the option's action.
     */
    fun onOptionClicked(option: OptionsModel) {
        // Clicks before any adapter has bound its rows are dropped.
        val adapter = adapter ?: return
        // indexOf gives -1 when the option is not among the adapter's items.
        ShowAdThenOpenAction(adapter, option, adapter.items.indexOf(option)).invoke()
    }
}

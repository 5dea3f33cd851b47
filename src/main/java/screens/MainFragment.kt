package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import ads.OptionsAdapter
import com.garvavex.ehsaaskafalatprogram.databinding.FragmentMainBinding
import extensions.ViewUtils
import viewmodels.MainViewModel

/**
 * The home list: the option cards of the database's "options" node, in order.
 */
class MainFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMainBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMainBinding.bind(view)
        // The activity's view model, shared with MainActivity
        val viewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // The adapter needs the activity as an AppCompatActivity; any other host fails this cast.
        val adapter = OptionsAdapter(requireActivity() as AppCompatActivity, viewModel)
        // getOptions starts only one load per view model, so recreating the view does not start a
        // second one.
        viewModel.getOptions(null)
        // A missing or empty node gives an empty list, so no cards are shown. The adapter gets a
        // copy: OptionsFlowCollector refills the state's list in place before it publishes it.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            ViewUtils.setupRecyclerView(binding.rvOptions, adapter, ArrayList(state.options))
        }
    }
}

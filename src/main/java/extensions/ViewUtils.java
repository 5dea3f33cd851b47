package extensions;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.OptionsAdapter;

import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class ViewUtils {

    /** The flow's values as LiveData, calling through to androidx.lifecycle. */
    public static final LiveData asLiveData(Flow flow) {
        return FlowLiveDataConversions.asLiveData(flow);
    }

    /**
     * Lays the options out in a grid as wide as the widest option's spanSize, each option taking
     * its own spanSize, then gives them to the adapter and attaches it.
     */
    public static final void setupRecyclerView(RecyclerView recyclerView, final OptionsAdapter adapter, List options) {
        // Starts at 1 so that an empty list still gives a valid one-column grid.
        int spanCount = 1;
        for (Object option : options) {
            // Example: spans 1, 2 and 1 give 2 columns.
            spanCount = Math.max(spanCount, ((OptionsModel) option).getSpanSize());
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's current items, so it follows setItems; no span can exceed
                // spanCount, which is their maximum.
                return adapter.getItems().get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // A copy, so later changes to options do not reach the adapter.
        adapter.setItems(new ArrayList<OptionsModel>(options));
        recyclerView.setAdapter(adapter);
    }
}

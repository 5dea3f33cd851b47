/*
 * Supplies the options screen's three lazily built values, chosen by kind at each invoke; any kind
 * other than 0 or 1 yields the view model.
 */
package actions;

import androidx.lifecycle.ViewModelProvider;

import ads.OptionsAdapter;

import com.garvavex.ehsaaskafalatprogram.databinding.OptionsBinding;
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.OptionsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import viewmodels.MainViewModel;

/**
 * kind 0 builds the options adapter, kind 1 inflates the binding, kind 2 gives the view model.
 */
public final class OptionsActivityAction extends Lambda implements Function0 {
    public final int kind;
    public final OptionsActivity activity;

    public OptionsActivityAction(OptionsActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the activity's viewModel lazy here creates the view model if it does not
                // exist yet, so the adapter and the activity share one instance.
                return new OptionsAdapter(this.activity, (MainViewModel) this.activity.viewModel.getValue());
            case 1:
                return OptionsBinding.inflate(this.activity.getLayoutInflater());
            default:
                return new ViewModelProvider(this.activity).get(MainViewModel.class);
        }
    }
}

/*
 * One Function0 class stands in for three of the home screen's lazy blocks, chosen by the kind
 * given at construction and switched on at each invoke. Any kind other than 0 or 1 falls through
 * to the view-model branch.
 */
package actions;

import androidx.lifecycle.ViewModelProvider;

import com.garvavex.ehsaaskafalatprogram.databinding.MainBinding;
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import viewmodels.MainViewModel;

/**
 * kind 0 inflates the binding, kind 1 ends the back-press exit window, kind 2 gives the view model.
 */
public final class MainActivityAction extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainBinding.inflate(this.activity.getLayoutInflater());
            case 1:
                this.activity.exitPending = false;
                return Unit.INSTANCE;
            default:
                // ViewModelProvider keyed on the activity returns the same MainViewModel instance
                // on every call for as long as that activity's store lives.
                return new ViewModelProvider(this.activity).get(MainViewModel.class);
        }
    }
}

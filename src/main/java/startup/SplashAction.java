package startup;

import android.content.Intent;

import com.garvavex.ehsaaskafalatprogram.SplashActivity;
import com.garvavex.ehsaaskafalatprogram.databinding.SplashBinding;
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 inflates the splash binding (for the lazy binding); kind 1 opens the home screen and
 * closes the splash (posted two seconds after onCreate).
 */
public final class SplashAction extends Lambda implements Function0 {
    public final int kind;
    public final SplashActivity activity;

    public SplashAction(SplashActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 opens the home screen.
        switch (this.kind) {
            case 0:
                // Returns the binding itself rather than Unit, so the lazy value is the inflated
                // binding.
                return SplashBinding.inflate(this.activity.getLayoutInflater());
            default:
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                // Finishing after the start takes the splash off the back stack, so Back does not
                // return to it.
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}

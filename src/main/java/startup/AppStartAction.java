package startup;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.garvavex.ehsaaskafalatprogram.MyApplication;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobNoOpAction;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AppOpenAdActivityTracker;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AppOpenForegroundObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Runs once consent allows ads. Kind 1 (the one MyApplication uses) loads the ad units and sets up
 * the app-open ad: the tracker writes the last started activity into the holder that the
 * foreground observer shows the ad on.
 */
public final class AppStartAction extends Lambda<Unit> implements Function0<Unit> {
    // Consent can hand this action on twice (at once and after the consent form); the app-open
    // ad is set up only the first time for an application, so it is not shown twice on one
    // foreground.
    private static MyApplication appOpenRegisteredFor;
    public final MyApplication app;
    public final int kind;

    public AppStartAction(MyApplication app, int kind) {
        super(0);
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Ad units load on every call; only the app-open setup below is guarded.
        AdmobUtils.loadAdUnitsDefault();
        // Compared by identity, so a second call for the same application returns here.
        if (appOpenRegisteredFor == app) return Unit.INSTANCE;
        appOpenRegisteredFor = app;
        // One holder shared by both: the tracker fills it, the observer reads it.
        Ref.ObjectRef activityHolder = new Ref.ObjectRef();
        app.registerActivityLifecycleCallbacks(new AppOpenAdActivityTracker(activityHolder));
        // The observer follows the whole process coming to the foreground, not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppOpenForegroundObserver(app, AdmobNoOpAction.NOOP_0, AdmobNoOpAction.NOOP_2, activityHolder));
        return Unit.INSTANCE;
    }
}

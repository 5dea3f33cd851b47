// Stand-in for the Mobile Ads SDK's internal settings manager, the state behind the SDK's
// initialization that AdmobUtils.initializeMobileAds drives directly: a and d are its locks, b marks
// initialization started and c finished, f is the ads service (c1_2) and h the request
// configuration (f4.p_2). One manager per running Application, as one per process in the SDK. No
// network: the service completes initialization on the main looper.
package m4;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class j2_2 {
    private static final Map<Object, j2_2> INSTANCES = new WeakHashMap<>();

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public Object f;
    public Object h = new f4.p_2();
    /** Told once initialization completes. */
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();

    private j2_2() {
    }

    public static synchronized j2_2 d() {
        Object application = currentApplication();
        Object key = application != null ? application : j2_2.class;
        j2_2 manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new j2_2();
            INSTANCES.put(key, manager);
        }
        return manager;
    }

    /** Makes sure the ads service exists. */
    public void c(Context context) {
        if (f == null) f = new c1_2();
    }

    /** Initializes on the calling thread. */
    public void f(Context context) {
        ((c1_2) f).initialize();
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

/*
 * Shows the splash layout and, two seconds later, runs a SplashAction on this thread's looper; the
 * delayed run is cancelled if the activity is destroyed before it fires.
 */
package com.garvavex.ehsaaskafalatprogram;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.ActionRunnable;
import com.garvavex.ehsaaskafalatprogram.databinding.SplashBinding;

import checks.Checks;

import kotlin.Lazy;
import kotlin.LazyKt;

import startup.SplashAction;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    //Using View binding
    public final Lazy binding = LazyKt.lazy(new SplashAction(this, 0));
    /**
     * Created in onCreate and read in onDestroy, which clears every pending message and callback
     * on it at once by passing null.
     */
    private Handler mainHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((SplashBinding) binding.getValue()).root);

        final SplashAction splashTask = new SplashAction(this, 1);

        // Run [splashTask] on this thread's looper after two seconds
        Looper looper = Looper.myLooper();
        // myLooper() returns null on a thread without a looper; onCreate runs on the main thread,
        // which has one, so the check passes there.
        Checks.checkNotNull(looper);
        mainHandler = new Handler(looper);
        // Posts splashTask once after 2000 ms; onDestroy removes it if the activity finishes first.
        mainHandler.postDelayed(new ActionRunnable(splashTask, 1), 2000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Static pass-throughs let Java code call Kotlin's null checks and lazy factory through one class.
 * Each method only forwards its arguments and adds no checks of its own.
 */
package checks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The Kotlin runtime checks and lazy creation the activities call, each calling through to
 * kotlin.jvm.internal.Intrinsics or kotlin.LazyKt.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static Lazy lazy(Function0 initializer) {
        // LazyKt.lazy uses synchronized mode, so the initializer runs at most once even when
        // several threads read the value.
        return LazyKt.lazy(initializer);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

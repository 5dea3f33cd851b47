/*
 * Models a network call's state as one of three subclasses, each carrying data, an error message
 * and a progress value. The constructor that takes a mask clears the fields whose bits are set:
 * 0x1 sets data to null, 0x2 sets the message to null and 0x4 sets progress to 0. Error uses mask
 * 5 and keeps only the message. Loading uses mask 3 and keeps only progress. Success uses mask 6
 * and keeps only the data. Callers read all three values through the getters, whichever subclass
 * they hold.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ApiResult<T> {
    private final T data;
    private final String errorMessage;
    private final int progress;

    private ApiResult(final T data, final String errorMessage, final int progress) {
        this.data = data;
        this.errorMessage = errorMessage;
        this.progress = progress;
    }

    public ApiResult(final Object data, final String errorMessage, final int progress, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Worked example: a mask of 6 (0x2|0x4) keeps data, sets errorMessage to null and sets
        // progress to 0.
        this((defaultsMask & 0x1) != 0x0 ? null : data, (defaultsMask & 0x2) != 0x0 ? null : errorMessage, (defaultsMask & 0x4) != 0x0 ? 0 : progress, null);
    }

    public ApiResult(final Object data, final String errorMessage, final int progress, final DefaultConstructorMarker marker) {
        this((T) data, errorMessage, progress);
    }

    public final T getData() {
        return this.data;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final int getProgress() {
        return this.progress;
    }

    public static final class Error<T> extends ApiResult<T> {
        private final String error;

        public Error(final String error) {
            // Mask 5 is 0x1|0x4, so data becomes null, progress becomes 0 and only the message
            // survives.
            super(null, error, 0, 5, null);
            this.error = error;
        }
    }

    public static final class Loading<T> extends ApiResult<T> {
        public Loading() {
            // A mask of 1 forces progress to 0, so a no-argument Loading reports 0.
            this(0, 1, null);
        }

        public Loading(final int progress, final int defaultsMask, final DefaultConstructorMarker marker) {
            this((defaultsMask & 0x1) != 0x0 ? 0 : progress);
        }

        public Loading(final int progress) {
            // Mask 3 is 0x1|0x2, so data and the message are null and the given progress is kept.
            super(null, null, progress, 3, null);
        }
    }

    public static final class Success<T> extends ApiResult<T> {
        private final T successData;

        public Success(final T successData) {
            // Mask 6 clears the message and progress; successData holds the same value that
            // getData returns.
            super(successData, null, 0, 6, null);
            this.successData = successData;
        }
    }
}

package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils;

import coroutines.Continuation;

public interface DownloadRepository {
    /**
     * Suspending style call; the result is delivered through the continuation.
     */
    Object downloadFile(final String fileUrl, final String fileName, final Continuation continuation);
}

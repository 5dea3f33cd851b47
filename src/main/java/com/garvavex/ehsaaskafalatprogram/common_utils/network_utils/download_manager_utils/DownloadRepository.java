package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils;

import com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils.models.DownloadModel;
import kotlinx.coroutines.flow.Flow;

public interface DownloadRepository {
    /**
     * The result is delivered through the returned flow.
     */
    Flow<DownloadModel> downloadFile(final String url, final String directory);
}

/*
 * Resolves the Koin "storage_client" HttpClient each time it is invoked. It passes a
 * StorageParamsLambda so the parameters are read from impl at resolution time.
 */
package com.data.userdata.data.remote.dataSource

import android.app.Application
import io.ktor.client.HttpClient
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named

internal class StorageClientLambda(
    private val application: Application,
    private val impl: DataPointsDataSourceImpl,
) : (() -> HttpClient) {
    /**
     * Needed because getKoinScope is marked KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): HttpClient {
        return application.getKoinScope()
            .get(named("storage_client"), StorageParamsLambda(impl))
    }
}

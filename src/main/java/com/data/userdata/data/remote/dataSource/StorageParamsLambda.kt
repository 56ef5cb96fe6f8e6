package com.data.userdata.data.remote.dataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the storage base URL and authorization key to the Koin "storage_client" definition.
internal class StorageParamsLambda(
    private val impl: DataPointsDataSourceImpl,
) : (() -> ParametersHolder) {
    /**
     * The order is positional: the storage_client definition receives the base URL first, then the
     * authorization key.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(impl.baseUrlStorage,impl.storageAuthorizationKey)
    }
}

/*
 * Exposes the shared, possibly null Utils.dataPointsInitData through a no-argument function.
 */
package app.com.brochill.util

import com.data.userdata.data.model.DataPointsInitData

internal object DataPointsInitProvider : () -> DataPointsInitData? {
    override fun invoke(): DataPointsInitData? = Utils.dataPointsInitData
}

/*
 * Suspending wrapper that passes each export payload straight to the supplied callback.
 */
package com.data.userdata.data

import com.data.userdata.data.model.ExportData

class CollectExportDataAction(
    private val exportData: (ExportData) -> Unit,
) {

    suspend fun invoke(data: ExportData) {
        exportData(data)
    }
}

package app.com.brochill.ui.fragments.createvideo

import android.content.Intent

// Data class to hold processed export data
data class ProcessedExportData(
    val intent: Intent?,
    val videoUri: String
)

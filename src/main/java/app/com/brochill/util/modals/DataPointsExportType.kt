/*
 * Enumerates export types for data points; WEB_VIEW is its only constant.
 */
package app.com.brochill.util.modals

enum class DataPointsExportType{
    WEB_VIEW
}

/*
 * Names the launch stages, from app start through the splash ad to the dashboard.
 */
package app.com.brochill.funnel

enum class Funnel {
    APP_START,
    SPLASH_END,
    SPLASH_AD_REQUESTED,
    SPLASH_AD_RESPONSE,
    SPLASH_AD_SHOWN,
    DASHBOARD_START,
}

/*
 * Declares a fixed set of ad category constants.
 */
package app.com.brochill.ui.fragments.createvideo.ad

/**
 * Nineteen constants; declaration order sets each ordinal, so reordering changes those values.
 */
enum class VeveAdCategory {
    ART_ENTERTAINMENT,
    AUTOMOBILE,
    BUSINESS,
    DATING,
    EDUCATION,
    FINANCE,
    FOOD_DRINK,
    HEALTH_FITNESS,
    JOBS,
    MATRIMONY,
    NEWS,
    ORGANIZATIONS,
    REAL_ESTATE,
    SHOPPING,
    SOCIETY,
    SPORTS,
    TECHNOLOGY,
    TELECOMMUNICATION,
    TRAVEL;
}

/*
 * Maps each feed loading outcome to what an empty-state screen shows: two detail string IDs, a
 * call-to-action string ID, a drawable, and android.view.View visibility values for a progress
 * indicator and a card. Choosing one constant fixes all six values together.
 */
package app.com.brochill.feed

import android.view.View
import app.com.brochill.R

enum class NetworkResponse(
    val detail1: Int,
    val detail2: Int,
    val cta: Int,
    val progressVisibility: Int,
    val cardVisibility: Int,
    val image: Int
) {
    /**
     * SUCCESS is the only constant that shows progress and hides the card. Its strings and image
     * are the same as NO_DATA's.
     */
    SUCCESS(
        detail1 = R.string.ec_no_data_d1,
        detail2 = R.string.ec_no_data_d2,
        cta = R.string.ec_no_data_cta,
        progressVisibility = View.VISIBLE,
        cardVisibility = View.GONE,
        image = R.drawable.you_caught_all_new
    ),

    NO_DATA(
        detail1 = R.string.ec_no_data_d1,
        detail2 = R.string.ec_no_data_d2,
        cta = R.string.ec_no_data_cta,
        progressVisibility = View.GONE,
        cardVisibility = View.VISIBLE,
        image = R.drawable.you_caught_all_new
    ),

    /**
     * FAILED and SERVER_ISSUE carry identical values, so their screens look the same.
     */
    FAILED(
        detail1 = R.string.ec_server_issue_d1,
        detail2 = R.string.ec_server_issue_d2,
        cta = R.string.ec_server_issue_cta,
        progressVisibility = View.GONE,
        cardVisibility = View.VISIBLE,
        image = R.drawable.server_error_issue
    ),

    SERVER_ISSUE(
        detail1 = R.string.ec_server_issue_d1,
        detail2 = R.string.ec_server_issue_d2,
        cta = R.string.ec_server_issue_cta,
        progressVisibility = View.GONE,
        cardVisibility = View.VISIBLE,
        image = R.drawable.server_error_issue
    ),

    /**
     * Only NO_INTERNET uses the no-internet strings and image.
     */
    NO_INTERNET(
        detail1 = R.string.ec_no_internet_d1,
        detail2 = R.string.ec_no_internet_d2,
        cta = R.string.ec_no_internet_cta,
        progressVisibility = View.GONE,
        cardVisibility = View.VISIBLE,
        image = R.drawable.ec_no_internet
    )
}

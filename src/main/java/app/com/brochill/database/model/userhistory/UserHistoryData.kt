/*
 * Holds an optional list of search history strings, null until assigned.
 */
package app.com.brochill.database.model.userhistory

class UserHistoryData {
    var listOfSearchhistory: List<String>? = null
}

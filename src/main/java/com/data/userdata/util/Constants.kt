/*
 * Holds the app's shared string constants: an HTTP header name, qualifier names for dependency
 * injection, keys for the screen type and URL, key names for the stored access and refresh tokens,
 * and a text block defining data-point terms.
 */
package com.data.userdata.util

object Constants {

    /**
     * The standard HTTP header name for sending credentials with a request.
     */
    const val AUTHORIZATION = "Authorization"

    // keys to inject the DI
    const val BASE_URL = "base_url"
    const val API = "api_client"
    const val REPOSITORY = "repo"
    const val STORAGE = "storage_client"

    const val SCREE_TYPE = "type"
    const val URL = "url"

    /**
     * A raw string without trimIndent, so its leading newline and indentation are kept in the
     * value.
     */
    const val DATA_POINTS_TERMINOLOGY =
        """
        For your understanding:
        ParentQuestionId -> generated unique key for a parent question
        ChildQuestionId -> generated unique key for a child question
        HelperData -> these are the suggestions for a question,
                       this object is nothing but a list of suggested answers.
                       In this list, the user will select an answer.
        HelperKey -> to fetch helper data, you need to add some queries.
                     Those queries are helperKey, e.g., for fetching a list of districts,
                     the helperKey is state. So, if you need district helper data,
                     you should pass helperKey "state" as a query param,
                     and the value of "state" has to be entered too (e.g., TamilNadu -> "tn").
    """
    const val ACCESS_TOKEN = "access_token"
    const val REFRESH_TOKEN = "refresh_token"
}

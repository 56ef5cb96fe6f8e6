/*
 * Keeps the user-data web endpoints as compile-time constant relative paths with no leading slash,
 * so each one resolves against a base URL.
 */
package com.data.userdata.data.remote.api

/**
 *  This class will hold all web end-points related to form flow
 */
internal object EndPoints {
    const val GET_QUESTIONS = "user-data-questions"
    /**
     * Ends with a slash, so any segment appended to it becomes a child path.
     */
    const val GET_INDIVIDUAL_QUESTION = "user-data-questions/"
    const val FORCE_TO_LOGIN_SCREEN = "user-data-config-values/force_to_login_screen"
    const val POST_ANSWER = "user-data-answers"
    /**
     * Ends with a slash, like GET_INDIVIDUAL_QUESTION, so callers append a segment.
     */
    const val HELPER_VALUES = "user-data-lists/"
    const val OLD_ANSWERS = "user-data-old-answers"
    const val ERROR = "user-data-errors"
    const val ACCESS_TOKEN = "oauth/refresh"
    const val QUESTION_EXCEEDED_SHOW_COUNT = "user-data-shown-limit-over"
    const val UPLOAD_IMAGE = "images"
    const val META_DATA = "user-data-config-values/meta_data"
}

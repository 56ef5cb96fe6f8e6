package com.data.userdata.data.model

/**
 * A new record starts with zero shows, shown time zero, and no limits.
 */
data class QuestionHistory(
    val questionId: String, // id of the question
    val priority : Int, // priority of the question
    val repeatTime: Int,
    val shownCount: Int = 0, // how many times it has been shown to a user
    val shownTime : Long = 0,
    val minimumTimeDifference: Long? = null,
    val showTill: Long? = null
)

/*
 * Holds an optional action and time, which default to NONE and 2000.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.ui.fragments.createvideo.ad.QuizTopActions

data class QuizTopData(val actions: QuizTopActions? = QuizTopActions.NONE, val time: Long? = 2000)

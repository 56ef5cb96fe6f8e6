/*
 * Finds an exit animation that matches the given answers through
 * Utils.findMatchingExitAnimIndividual, using the repository's context. When one is found, it
 * emits that match's (isFromFile, fileOrUrl) pair on the repository's showExitAnimFlow.
 */
package com.data.userdata.data

import com.data.userdata.data.model.ExitAnimData
import com.data.userdata.util.Utils

internal class ProcessAndShowExitAnimationAction(
    private val answers: List<String>,
    private val exitAnimData: ExitAnimData,
    private val impl: DataPointsRepositoryImpl
) {

    suspend fun run() {
        Utils.vlog("find matching exit animation")
        val data = Utils.findMatchingExitAnimIndividual(answers, exitAnimData, impl.context)
        // A null result ends the run without emitting anything.
        if (data != null) {
            val (isFromFile, fileOrUrl) = data
            Utils.vlog("Show exit animation, is From File :$isFromFile and url or filename $fileOrUrl")
            impl.configs.showExitAnimFlow.emit(
                Pair(isFromFile, fileOrUrl)
            )
        }
    }
}

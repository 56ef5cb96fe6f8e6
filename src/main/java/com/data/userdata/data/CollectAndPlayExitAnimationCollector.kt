/*
 * Receives exit-animation pairs and sends each string to one of two playback callbacks: to
 * playFile when the Boolean is true, otherwise to playUrl.
 */
package com.data.userdata.data

import kotlinx.coroutines.flow.FlowCollector

class CollectAndPlayExitAnimationCollector(
    private val playFile: (String) -> Unit,
    private val playUrl: (String) -> Unit,
) :
    FlowCollector<Pair<Boolean, String>> {

    override suspend fun emit(value: Pair<Boolean, String>) {
        val (isFromFile, fileOrUrl) = value

        if (isFromFile) {
            playFile(fileOrUrl)
        } else {
            playUrl(fileOrUrl)
        }
    }
}

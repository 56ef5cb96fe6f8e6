/*
 * Reports a create-video event to the repository. A try sends only the quiz id. A share sends the
 * quiz id and the chosen app's postData, and uses a different repository call depending on whether
 * the video has a watermark.
 */
package app.com.brochill.ui.fragments.createvideo

internal suspend fun CreateVideoNewViewModel.postEvents(event: CreateVideoPostEvents) {
        when (event) {
            CreateVideoPostEvents.TRIES -> repo.userTriedRemoveLogo(
                videoData.quizId
            )
            CreateVideoPostEvents.SHARES -> {
                when (waterMarkStatusLiveData.value) {
                    UserVideoType.VIDEO_WITH_WATER_MARK -> {
                        // A postData of "next" is never reported, whatever the watermark state.
                        if (latestShatreIntent.app.postData != "next") {
                            repo.setQuizShareInfo(
                                videoData.quizId,
                                "video",
                                latestShatreIntent.app.postData
                            )
                        }
                    }
                    UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {

                        if (latestShatreIntent.app.postData != "next") {
                            repo.sharedVideoWoWa(
                                videoData.quizId,
                                latestShatreIntent.app.postData
                            )

                        }
                    }
                    // If no watermark status has been set yet, the share is not reported.
                    null -> {}
                }
            }

        }
    }

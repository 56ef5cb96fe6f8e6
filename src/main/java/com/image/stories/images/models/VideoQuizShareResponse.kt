package com.image.stories.images.models

/** The same model as the app's; one class under both names. */
typealias VideoQuizShareResponse = app.com.brochill.network.model.video_quiz_share.VideoQuizShareResponse

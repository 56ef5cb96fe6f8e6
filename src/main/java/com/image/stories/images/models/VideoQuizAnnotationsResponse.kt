package com.image.stories.images.models

/** The same model as the app's; one class under both names. */
typealias VideoQuizAnnotationsResponse = app.com.brochill.network.model.video_quiz_annotation.VideoQuizAnnotationsResponse

package com.image.stories.images.models

/** The same model as the app's; one class under both names. */
typealias ImageShareModel = app.com.brochill.network.model.images.ImageShareModel

package com.image.stories.images.models

/** The same model as the app's; one class under both names. */
typealias BaseResponse = app.com.brochill.network.model.BaseResponse

package com.image.stories.images.helpers

/** The image module's results are the app's Resource; nested Status is reached through that class. */
typealias Resource<T> = app.com.brochill.helpers.Resource<T>

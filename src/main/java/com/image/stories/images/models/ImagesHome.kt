package com.image.stories.images.models

/** The image item of a home collection: one class, app.com.brochill.ImagesHome, under both names. */
typealias ImagesHome = app.com.brochill.ImagesHome

/*
 * The app's ImageRotationHelper under this package name; one class, two names.
 */
package com.image.stories.images.helpers

typealias ImageRotationHelper = app.com.brochill.helpers.ImageRotationHelper

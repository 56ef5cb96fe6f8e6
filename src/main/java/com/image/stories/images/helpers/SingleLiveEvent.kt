/*
 * The app's SingleLiveEvent under this package name, with T passed straight through.
 */
package com.image.stories.images.helpers

typealias SingleLiveEvent<T> = app.com.brochill.helpers.SingleLiveEvent<T>

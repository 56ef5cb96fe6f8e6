/*
 * The app's FileUtilities under this package name; one class, two names.
 */
package com.image.stories.images.Utils

typealias FileUtilities = app.com.brochill.util.FileUtilities

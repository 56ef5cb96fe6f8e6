/*
 * Gson TypeToken subclass that captures the nullable ImageShareRemoteConfig type.
 */
package app.com.brochill.ui.activity

import app.com.brochill.network.model.images.ImageShareRemoteConfig

import com.google.gson.reflect.TypeToken

class ImageShareConfigTypeToken : TypeToken<ImageShareRemoteConfig?>() {}

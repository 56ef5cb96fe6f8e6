/*
 * Holds an error status, message and code, settable only inside the class.
 */
package com.image.stories.images.network.model

class APIError {

  var status: String? = null
    private set
  var message: String? = null
    private set
  var error_code = 0
    private set
}

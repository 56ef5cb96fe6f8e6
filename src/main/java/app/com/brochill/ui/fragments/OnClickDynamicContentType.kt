/*
 * Captures the DynamicContent type at runtime through a Guava TypeToken subclass.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.dynamic_content.DynamicContent
import com.google.common.reflect.TypeToken

class OnClickDynamicContentType : TypeToken<DynamicContent>(){
}

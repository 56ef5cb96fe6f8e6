/*
 * Gson TypeToken subclass that captures the WatermarkRC type for parsing.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.network.model.WatermarkRC
import com.google.gson.reflect.TypeToken

class WatermarkRcTypeToken : TypeToken<WatermarkRC>() {
}

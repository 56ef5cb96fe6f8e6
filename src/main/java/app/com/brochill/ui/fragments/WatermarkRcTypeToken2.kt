/*
 * The same WatermarkRC Gson TypeToken as WatermarkRcTypeToken, in a separate class.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.network.model.WatermarkRC
import com.google.gson.reflect.TypeToken

class WatermarkRcTypeToken2 : TypeToken<WatermarkRC>() {
}

/*
 * Shortens counts into compact strings with a scale suffix: K for thousands, L for
 * hundred-thousands, M, B and T. getConvertedNumToString picks the divisor from the value's range.
 * formatTheString divides, cuts to one decimal without rounding, drops the decimal when the
 * integer part is long, and strips a trailing ".0". getInstance creates one shared instance the
 * first time it is called.
 */
package app.com.brochill.helpers

class NumberFormat {

    companion object {
        var numberFormat: NumberFormat? = null
        fun getInstance(): NumberFormat {
            if (numberFormat == null) {
                numberFormat = NumberFormat()
            }
            return numberFormat!!
        }
    }
    fun getConvertedNumToString(num: Long):String {
        return when {
            // Negative values also land here unchanged, so -5000 gives "-5000".
            num < 1000 -> {
                num.toString()
            }
            1000 <= num && num < 100000 -> {
                formatTheString(num, 1000.0, "K")
            }
            // For example, 250000 becomes "2.5L".
            100000 <= num && num < 1000000 -> {
                formatTheString(num, 100000.0, "L")
            }
            1000000 <= num && num < 1000000000 -> {
                formatTheString(num, 1000000.0, "M")
            }
            1000000000 <= num && num < 1000000000000 -> {
                formatTheString(num, 1000000000.0, "B")
            }
            else -> {
                // Covers every value from 10^12 upward.
                formatTheString(num, 1000000000000.0, "T")
            }
        }
    }

    fun formatTheString(num: Long, divied: Double, suffix: String): String {
        var str = (num / divied).toString()
        if (str.contains(".")) {
            // Truncates rather than rounds. For example, 1999 / 1000.0 = "1.999" becomes "1.9".
            str = str.removeRange(str.indexOf(".") + 2, str.length)
        }
        // Only a one-digit integer part keeps its decimal. For example, 99999 gives "99.9", which
        // becomes "99K", while 9999 stays "9.9K".
        if (str.length > 3) {
            if (str.contains(".")) {
                str = str.removeRange(str.indexOf("."), str.length)
            }
        }
        // For example, 2000 gives "2.0", which becomes "2K".
        if (str.endsWith(".0")) {
            str = str.replace(".0", "")
        }
        return str + suffix
    }
}

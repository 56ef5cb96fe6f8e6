package app.com.brochill.util

/**
 * Formats a count given as text into a short form: 999 stays "999", 1500 gives "1.5K", 2000000
 * gives "2M", 3100000000 gives "3.1B". Text that is not a number gives "0".
 */
object ViewsFormatter {
    private val SUFFIXES = arrayOf("K", "M", "B")

    @JvmStatic
    fun format(count: String?): String {
        val number = count?.trim()?.toLongOrNull() ?: return "0"
        if (number < 1000) return number.toString()
        var value = number.toDouble()
        var index = -1
        while (value >= 1000 && index < SUFFIXES.size - 1) {
            value /= 1000
            index++
        }
        // One decimal, truncated, and dropped when it is zero.
        val tenths = (value * 10).toLong()
        val text = if (tenths % 10 == 0L) (tenths / 10).toString() else "${tenths / 10}.${tenths % 10}"
        return text + SUFFIXES[index]
    }
}

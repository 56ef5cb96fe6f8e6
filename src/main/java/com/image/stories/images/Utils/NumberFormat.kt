/*
 * Turns a count into a short label such as 1.2K or 3M. getConvertedNumToString picks a divisor and
 * suffix by range, and formatTheString divides, cuts the result to at most one decimal and strips
 * a trailing .0. getInstance creates one shared instance on its first call and returns it after
 * that.
 */
package com.image.stories.images.Utils

class NumberFormat {
    fun getConvertedNumToString(num: Long): String  {
        // Values below 1000, negatives included, come back unchanged with no suffix.
        return if(num < 1000){
            num.toString()
        } else if (num in 1000..99999){
            formatTheString(num, (1000).toDouble(), "K")
        }
        else if (num in 100000..999999){
            formatTheString(num, (100000).toDouble(), "L")
        }
        else if (num in 1000000..999999999){
            formatTheString(num, (1000000).toDouble(), "M")
        }
        else if (num in 1000000000..999999999999){
            formatTheString(num, (1000000000).toDouble(), "B")
        }
        else{
            formatTheString(num, 1000000000000.toDouble(), "T")
        }
    }

    fun formatTheString(num: Long, divied: Double, suffix: String): String {
        // The digits are truncated, not rounded: 1999 / 1000 = 1.999 becomes "1.9", so 1999 shows
        // as 1.9K.
        var formatedString = (num / divied).toString()
        if(formatedString.contains(".")){
            val charseq: CharSequence = formatedString
            formatedString = charseq.removeRange(charseq.indexOf(".")+2, formatedString.length).toString()
        }
        // With three or more integer digits the decimal is dropped: 99999 / 1000 = 99.999 becomes
        // "99.9" and then "99".
        if(formatedString.length > 3){
            val charseq: CharSequence = formatedString
            if(formatedString.contains(".")){
                formatedString = charseq.removeRange(charseq.indexOf("."),formatedString.length).toString()
            }
        }
        // For 2000 / 1000 = 2.0 this turns "2.0" into "2", giving "2K".
        if(formatedString.endsWith(".0")){
            formatedString = formatedString.replace(".0", "")
        }
        return formatedString+suffix
    }

    companion object {
        var numberFormat: NumberFormat? = null

        fun getInstance(): NumberFormat {
            if (numberFormat == null) {
                numberFormat = NumberFormat()
            }
            return numberFormat!!
        }
    }


}

/*
 * Five constants naming kinds of content: text, numbers, special characters, decimals, or text
 * with numbers.
 */
package com.data.userdata.ui.views.recycler.model

enum class OutputType {
    ONLY_TEXT,
    ONLY_NUMBER,
    ONLY_SPECIAL_CHAR,
    NUMBER_WITH_DECIMAL,
    ONLY_TEXT_NUMBER,
}

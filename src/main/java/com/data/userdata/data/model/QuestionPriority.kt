/*
 * Four priority levels whose ordinals run from LOW at 0 to URGENT at 3.
 */
package com.data.userdata.data.model

enum class QuestionPriority {
    LOW, MEDIUM, HIGH, URGENT
}

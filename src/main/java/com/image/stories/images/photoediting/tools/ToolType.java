/*
 * Kinds of editing tool; EditingToolsAdapter lists six of these twelve values.
 */
package com.image.stories.images.photoediting.tools;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    CHANGE_IMAGE,
    DOWNLOAD,
    SHARE,
    UNDO,
    REDO,
    REPORT
}

/*
 * Supplies, on each call, a serializer for the sealed UserDataInputs hierarchy so its eleven
 * subtypes can be encoded and decoded through a KSerializer<Any>. As a function object, it can be
 * passed wherever a zero-argument serializer factory is expected.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer covering every [UserDataInputs] subtype.
 */
internal object CachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * The class array and the serializer array are matched by position, so a new subtype must go
     * into both at the same index. The unchecked cast lets callers hold the result as
     * KSerializer<Any>.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): KSerializer<Any> =
        SealedClassSerializer<UserDataInputs>("com.data.userdata.ui.views.recycler.model.UserDataInputs", UserDataInputs::class, arrayOf(UserDataInputs.Animation::class, UserDataInputs.Button::class, UserDataInputs.CheckBox::class, UserDataInputs.DropDown::class, UserDataInputs.Image::class, UserDataInputs.ImageList::class, UserDataInputs.ImageTextList::class, UserDataInputs.Radio::class, UserDataInputs.TextInput::class, UserDataInputs.TextList::class, UserDataInputs.TextView::class), arrayOf(UserDataInputs.Animation.serializer(), UserDataInputs.Button.serializer(), UserDataInputs.CheckBox.serializer(), UserDataInputs.DropDown.serializer(), UserDataInputs.Image.serializer(), UserDataInputs.ImageList.serializer(), UserDataInputs.ImageTextList.serializer(), UserDataInputs.Radio.serializer(), UserDataInputs.TextInput.serializer(), UserDataInputs.TextList.serializer(), UserDataInputs.TextView.serializer())) as KSerializer<Any>
}

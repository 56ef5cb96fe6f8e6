package com.image.stories.images.component.loader.default_

import com.image.stories.images.component.loader.LoaderData

/** A default loader entry's payload is the same text, url and text_1 as any loader entry. */
typealias DLoaderData = LoaderData

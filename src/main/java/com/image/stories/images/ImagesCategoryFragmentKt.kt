package com.image.stories.images

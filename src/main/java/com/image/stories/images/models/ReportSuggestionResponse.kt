package com.image.stories.images.models

/** The same model as the app's; one class under both names. */
typealias ReportSuggestionResponse = app.com.brochill.network.model.ReportSuggestionResponse

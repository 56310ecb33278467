/*
 * Request body that sets one notification flag, chosen by property, to newValue for the given
 * creator.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UserNotificationUpdateV3PostRequest (
    @Json(name = "creator")
    val creator: String,
    @Json(name = "property")
    val property: Property,
    @Json(name = "newValue")
    val newValue: Boolean
) {

    /**
     * Values: contentEmail,contentFirebase
     */
    @JsonClass(generateAdapter = false)
    enum class Property(val value: String) {
        @Json(name = "contentEmail") contentEmail("contentEmail"),
        @Json(name = "contentFirebase") contentFirebase("contentFirebase");
    }
}

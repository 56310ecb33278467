/*
 * Holds a user's notification switches for one creator, with user and creator kept as plain string
 * identifiers.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * The three flags, user and creator are required; createdAt, updatedAt and id are nullable and
 * default to null when omitted.
 */
data class UserNotificationModelUserNotificationSetting (
    @Json(name = "contentEmail")
    val contentEmail: Boolean,
    @Json(name = "contentFirebase")
    val contentFirebase: Boolean,
    @Json(name = "creatorMessageEmail")
    val creatorMessageEmail: Boolean,
    @Json(name = "user")
    val user: String,
    @Json(name = "creator")
    val creator: String,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime? = null,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime? = null,
    @Json(name = "id")
    val id: String? = null
)

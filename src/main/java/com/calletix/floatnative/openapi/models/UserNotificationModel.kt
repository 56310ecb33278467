/*
 * Moshi maps the "creator" and "userNotificationSetting" JSON keys onto a creator and its
 * notification setting.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserNotificationModel (
    @Json(name = "creator")
    val creator: CreatorModelV2,
    @Json(name = "userNotificationSetting")
    val userNotificationSetting: UserNotificationModelUserNotificationSetting
)

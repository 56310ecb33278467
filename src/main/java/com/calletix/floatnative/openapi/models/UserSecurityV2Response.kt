/*
 * Two required flags: whether two-factor authentication and two-factor backup codes are enabled.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserSecurityV2Response (
    @Json(name = "twofactorEnabled")
    val twofactorEnabled: Boolean,
    @Json(name = "twofactorBackupCodeEnabled")
    val twofactorBackupCodeEnabled: Boolean
)

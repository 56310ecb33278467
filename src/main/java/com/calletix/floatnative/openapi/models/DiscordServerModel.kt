package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param id discord server id
 * @param guildName server's name
 * @param guildIcon server's icon id
 * @param inviteLink invite link
 * @param inviteMode invite mode
 */
data class DiscordServerModel (

    /* discord server id */
    @Json(name = "id")
    val id: kotlin.String,

    /* server's name */
    @Json(name = "guildName")
    val guildName: kotlin.String,

    /* server's icon id */
    @Json(name = "guildIcon")
    val guildIcon: kotlin.String,

    /* invite link */
    @Json(name = "inviteLink")
    val inviteLink: java.net.URI?,

    /* invite mode */
    @Json(name = "inviteMode")
    val inviteMode: kotlin.String

)

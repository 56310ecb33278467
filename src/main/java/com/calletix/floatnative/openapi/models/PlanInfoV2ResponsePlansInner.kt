package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * @param id plan ID
 * @param title plan title
 * @param description plan description
 * @param price plan price
 * @param currency plan currency
 * @param logo plan logo
 * @param interval interval of service billing
 * @param featured is the plan displayed publicly
 * @param enabled is the plan enabled
 * @param paymentID Payment ID of the associated payment instance
 * @param trialPeriod trial period
 * @param creator The user ID of the plan creator
 * @param userIsSubscribed is the current user subscribed to this plan
 * @param enabledGlobal is the plan globally enabled
 * @param priceYearly plan price when paid annually
 * @param allowGrandfatheredAccess Allow existing active users to be grandfathered
 * @param userIsGrandfathered User is grandfathered
 */

data class PlanInfoV2ResponsePlansInner (

    /* plan ID */
    @Json(name = "id")
    val id: String,

    /* plan title */
    @Json(name = "title")
    val title: String,

    /* plan description */
    @Json(name = "description")
    val description: String,

    /* plan price */
    @Json(name = "price")
    val price: String?,

    /* plan currency */
    @Json(name = "currency")
    val currency: String,

    /* plan logo */
    @Json(name = "logo")
    val logo: String?,

    /* interval of service billing */
    @Json(name = "interval")
    val interval: String,

    /* is the plan displayed publicly */
    @Json(name = "featured")
    val featured: Boolean,

    @Json(name = "discordServers")
    val discordServers: List<DiscordServerModel>,

    @Json(name = "discordRoles")
    val discordRoles: List<DiscordRoleModel>,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime?,

    /* is the plan enabled */
    @Json(name = "enabled")
    val enabled: Boolean,

    /* Payment ID of the associated payment instance */
    @Json(name = "paymentID")
    val paymentID: Int?,

    /* trial period */
    @Json(name = "trialPeriod")
    val trialPeriod: BigDecimal,

    /* The user ID of the plan creator */
    @Json(name = "creator")
    val creator: String,

    /* is the current user subscribed to this plan */
    @Json(name = "userIsSubscribed")
    val userIsSubscribed: Boolean,

    /* is the plan globally enabled */
    @Json(name = "enabledGlobal")
    val enabledGlobal: Boolean,

    /* plan price when paid annually */
    @Json(name = "priceYearly")
    val priceYearly: String? = null,

    /* Allow existing active users to be grandfathered */
    @Json(name = "allowGrandfatheredAccess")
    val allowGrandfatheredAccess: Boolean? = null,

    /* User is grandfathered */
    @Json(name = "userIsGrandfathered")
    val userIsGrandfathered: Boolean? = null
)

/*
 * Builds the Retrofit services for the platform API and the companion API over one shared OkHttp
 * client and one Moshi instance. Both base URLs are read from system properties once, when the
 * object is first used. Each service is created lazily. The platform services share one Retrofit
 * built on first access, while the companion service builds its own. JavaTypesAdapter gives Moshi
 * the date, URI and decimal types used by the models.
 */
package com.calletix.floatnative.api

import com.calletix.floatnative.openapi.apis.AuthV2Api
import com.calletix.floatnative.openapi.apis.CommentV3Api
import com.calletix.floatnative.openapi.apis.ContentV3Api
import com.calletix.floatnative.openapi.apis.CreatorV3Api
import com.calletix.floatnative.openapi.apis.DeliveryV3Api
import com.calletix.floatnative.openapi.apis.UserV3Api
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.math.BigDecimal
import java.net.URI
import java.time.OffsetDateTime

/**
 * The platform API and the companion API. Their base URLs are settings: the system properties
 * `floatnative.api.url` and `floatnative.companion.url`, read once on first use. The platform API
 * defaults to the real service; the companion API defaults to the platform API's URL.
 */
object FloatplaneApi {
    val baseUrl: String = System.getProperty("floatnative.api.url") ?: "https://www.floatplane.com/"
    /**
     * Without the property, both APIs talk to the same host.
     */
    val companionUrl: String = System.getProperty("floatnative.companion.url") ?: baseUrl

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * addLast puts the reflective Kotlin adapter behind every other adapter, so JavaTypesAdapter
     * handles the types it covers.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(JavaTypesAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in "/". A property value without one
     * fails here, on first use of a service.
     */
    private fun retrofit(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private val platform by lazy { retrofit(baseUrl) }

    val contentV3: ContentV3Api by lazy { platform.create(ContentV3Api::class.java) }
    val commentV3: CommentV3Api by lazy { platform.create(CommentV3Api::class.java) }
    val userV3: UserV3Api by lazy { platform.create(UserV3Api::class.java) }
    val deliveryV3: DeliveryV3Api by lazy { platform.create(DeliveryV3Api::class.java) }
    val creatorV3: CreatorV3Api by lazy { platform.create(CreatorV3Api::class.java) }
    val authV2: AuthV2Api by lazy { platform.create(AuthV2Api::class.java) }
    val companionApi: CompanionApi by lazy { retrofit(companionUrl).create(CompanionApi::class.java) }

    /** JSON forms of the Java types that the models use. */
    private object JavaTypesAdapter {
        @ToJson fun fromDate(value: OffsetDateTime): String = value.toString()
        /**
         * OffsetDateTime.parse needs ISO-8601 text with an offset and throws on anything else,
         * which fails the parse of the whole response.
         */
        @FromJson fun toDate(value: String): OffsetDateTime = OffsetDateTime.parse(value)
        @ToJson fun fromUri(value: URI): String = value.toString()
        @FromJson fun toUri(value: String): URI = URI.create(value)
        @ToJson fun fromDecimal(value: BigDecimal): Double = value.toDouble()
        @FromJson fun toDecimal(value: Double): BigDecimal = BigDecimal.valueOf(value)
    }
}

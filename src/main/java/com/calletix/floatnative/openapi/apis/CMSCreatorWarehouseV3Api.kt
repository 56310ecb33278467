/*
 * Declares Retrofit endpoints for the v3 creator warehouse CMS routes, grouped by path into price
 * rules, collections, products, shop data and the warehouse record. Every method is a suspend
 * function with no parameters, so a call sends a fixed request to its path. It returns the raw
 * Response with the body typed only as Any, so callers must check isSuccessful and cast the body
 * themselves.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations. The paths have no leading
 * slash, so they resolve under the base URL's own path. A non-2xx status does not throw from these
 * suspend calls; it comes back as an unsuccessful Response with a null body, while transport
 * failures are thrown. getPriceRule posts to a path ending in a slash, which is sent as written.
 * In this interface only getCreatorWarehouse uses GET.
 */
interface CMSCreatorWarehouseV3Api {
    /**
     * POST api/cms/v3/creatorwarehouse/pricerule/create
     */
    @POST("api/cms/v3/creatorwarehouse/pricerule/create")
    suspend fun createPriceRule(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/pricerule/delete
     */
    @POST("api/cms/v3/creatorwarehouse/pricerule/delete")
    suspend fun deletePriceRule(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/pricerule/edit
     */
    @POST("api/cms/v3/creatorwarehouse/pricerule/edit")
    suspend fun editPriceRule(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/collections/get
     */
    @POST("api/cms/v3/creatorwarehouse/collections/get")
    suspend fun getCollections(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/countries/get
     */
    @POST("api/cms/v3/creatorwarehouse/countries/get")
    suspend fun getCountries(
        
    ): Response<Any>
    /**
     * GET api/cms/v3/creatorwarehouse
     */
    @GET("api/cms/v3/creatorwarehouse")
    suspend fun getCreatorWarehouse(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/pricerule/
     */
    @POST("api/cms/v3/creatorwarehouse/pricerule/")
    suspend fun getPriceRule(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/products/get
     */
    @POST("api/cms/v3/creatorwarehouse/products/get")
    suspend fun getProducts(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/shop/get
     */
    @POST("api/cms/v3/creatorwarehouse/shop/get")
    suspend fun getShopInfo(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/collections/list
     */
    @POST("api/cms/v3/creatorwarehouse/collections/list")
    suspend fun listCollections(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/pricerule/list
     */
    @POST("api/cms/v3/creatorwarehouse/pricerule/list")
    suspend fun listPriceRules(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/products/list
     */
    @POST("api/cms/v3/creatorwarehouse/products/list")
    suspend fun listProducts(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/shop/shippingcountries/list
     */
    @POST("api/cms/v3/creatorwarehouse/shop/shippingcountries/list")
    suspend fun listShopShippingCountries(
        
    ): Response<Any>
    /**
     * POST api/cms/v3/creatorwarehouse/save
     */
    @POST("api/cms/v3/creatorwarehouse/save")
    suspend fun saveCreatorWarehouse(
        
    ): Response<Any>

}

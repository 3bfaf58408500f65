/*
 * Declares the HTTP calls as a Retrofit interface. Each suspend method becomes one request: its
 * annotation gives the HTTP method, the @Url argument gives the address, the @QueryMap entries
 * become query parameters, and the converter serialises the @Body. Many methods differ only in
 * name and send the same request shape, so choosing between get and getWithQuery, or between
 * request, call and callApi, changes nothing on the wire. A method returning ResponseCommon throws
 * retrofit2.HttpException on a non-2xx status, while the two downloads return the Response, so
 * their caller checks the status and reads the body. @JvmSuppressWildcards keeps the Map and List
 * parameters free of Java wildcard types, which Retrofit refuses in parameter types.
 */
package api

import com.vallalin.fdwork.model.response.ResponseCommon
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The firm's HTTP API. Paths come from the callers (mostly from the page configs) and are resolved
 * against the placeholder base URL; every JSON answer is the [ResponseCommon] envelope.
 * A [Tag] string selects the headers and retry rules in the OkHttp interceptors.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * Each query entry is sent as its value's toString(). Retrofit throws IllegalArgumentException
     * for a null map or a null value, so callers pass an empty map and leave out null entries.
     */
    @GET
    suspend fun get(@Url path: String, @QueryMap query: Map<String, Any?>?): ResponseCommon<Any?>

    @GET
    suspend fun getWithQuery(@Url path: String, @QueryMap query: Map<String, Any?>?): ResponseCommon<Any?>

    @GET
    suspend fun requestGet(@Url path: String, @QueryMap query: Map<String, Any?>): ResponseCommon<Any?>

    @GET
    suspend fun getData(@Url url: String, @QueryMap params: Map<String, Any?>): ResponseCommon<Any?>

    @GET
    suspend fun getArrayByQuery(@Url path: String, @QueryMap query: Map<String, Any?>): ResponseCommon<Any?>

    @GET
    suspend fun getIntByQuery(@Url path: String, @QueryMap query: Map<String, Any?>): ResponseCommon<Any?>

    @GET
    suspend fun getObjectByQuery(@Url path: String, @QueryMap query: Map<String, Any?>): ResponseCommon<Any?>

    @GET
    suspend fun fetch(@Url url: String?, @QueryMap params: Map<String, Any?>?): ResponseCommon<Any?>

    @GET
    suspend fun fetchParams(@Url url: String, @QueryMap params: Map<String, Any?>): ResponseCommon<Any?>

    /**
     * The URL alone is sent, with no query map; any query must already be inside url.
     */
    @GET
    suspend fun requestByUrl(@Url url: String): ResponseCommon<Any?>

    @GET
    suspend fun fetchResponse(@Url route: String): ResponseCommon<Any?>

    @POST
    suspend fun post(@Url path: String, @Body body: Any?): ResponseCommon<Any?>

    @POST
    suspend fun post(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body body: Any?): ResponseCommon<Any?>

    @POST
    suspend fun postWithQuery(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body request: Any?): ResponseCommon<Any?>

    @POST
    suspend fun request(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body request: Any?): ResponseCommon<Any?>

    @POST
    suspend fun call(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body request: Any?): ResponseCommon<Any?>

    @POST
    suspend fun callApi(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body request: Any?): ResponseCommon<Any?>

    @POST
    suspend fun sendRequest(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body request: Any?): ResponseCommon<Any?>

    @POST
    suspend fun request(@Url path: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    /**
     * A non-null tag is attached to the OkHttp request under the String type; with the default
     * null, no String tag is set.
     */
    @POST
    suspend fun postMap(@Url path: String, @Body body: Map<String, Any?>?, @Tag tag: String? = null): ResponseCommon<Any?>

    @POST
    suspend fun postArray(@Url path: String, @Body body: List<Any?>?): ResponseCommon<Any?>

    @POST
    suspend fun postList(@Url path: String, @Body body: List<Any?>?, @Tag tag: String? = null): ResponseCommon<Any?>

    @POST
    suspend fun requestArray(@Url url: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    @POST
    suspend fun requestInt(@Url url: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    @POST
    suspend fun requestObject(@Url url: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    @POST
    suspend fun loadPage(@Url path: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    @POST
    suspend fun loadOffline(@Url path: String, @Body params: Map<String, Any?>): ResponseCommon<Any?>

    @POST
    suspend fun fetchData(@Url path: String, @Body request: Any?): ResponseCommon<Any?>

    /**
     * The answer is not read as the envelope but converted straight to a String.
     */
    @POST
    suspend fun fetchText(@Url url: String, @Body params: String?): String?

    @POST
    suspend fun fetchStringList(@Url path: String, @Body params: Map<String, Any?>): ResponseCommon<List<String>>

    /**
     * The envelope's type argument lets Gson read the result as Int. In the ResponseCommon<Any?>
     * methods, Gson reads a count of 3 as the Double 3.0.
     */
    @POST
    suspend fun fetchCount(@Url url: String, @Body params: Map<String, Any?>): ResponseCommon<Int>

    @POST
    suspend fun fetchCommonList(@Url path: String, @Body params: Map<String, Any?>): ResponseCommon<List<Any?>>

    @PUT
    suspend fun put(@Url path: String, @Body body: Any?): ResponseCommon<Any?>

    @PUT
    suspend fun put(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body body: Any?): ResponseCommon<Any?>

    @PUT
    suspend fun putRequest(@Url url: String, @Body body: Map<String, Any?>): ResponseCommon<Any?>

    @PATCH
    suspend fun patch(@Url path: String, @Body body: Any?): ResponseCommon<Any?>

    @DELETE
    suspend fun delete(@Url path: String): ResponseCommon<Any?>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(@Url path: String, @QueryMap query: Map<String, Any?>?, @Body body: Any?): ResponseCommon<Any?>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String, @Tag fileType: String): Response<ResponseBody>

    /**
     * The relative path is resolved against the base URL, and docId is percent-encoded into it. A
     * null signId leaves the query parameter out.
     */
    @Streaming
    @GET("api/file/download/{docId}")
    suspend fun svcDownload(
        @Header("Authorization") auth: String,
        @Path("docId") docId: String,
        @Query("signId") signId: String?,
    ): Response<ResponseBody>

    /**
     * The part carries its own name and file name, which is why the annotation gives none.
     */
    @Multipart
    @POST
    suspend fun upload(@Url url: String, @Part file: MultipartBody.Part): ResponseCommon<Any?>
}

/*
 * Declares the multipart report endpoint that ApiManager.report enqueues through Retrofit.
 */
package am.appwise.reportingtool.repo

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * Retrofit skips a null image part and sends only the body.
     */
    @Multipart
    @POST("report")
    fun report(@Part body: MultipartBody.Part, @Part image: MultipartBody.Part?): Call<ResponseBody>
}

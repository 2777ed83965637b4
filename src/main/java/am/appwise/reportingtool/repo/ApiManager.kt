package am.appwise.reportingtool.repo

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ApiManager {
    private var apiService: ApiService

    /**
     * Runs once, on first access, with whatever client RetrofitClient holds then; a later
     * setClient does not change this service.
     */
    init {
        apiService = RetrofitClient.getClient()!!.create(ApiService::class.java)
    }

    /**
     * Function that responsible for making network request.
     * Posts multipart data to server, with JSON and image.
     * Returns response with local callback handler methods.
     *
     * @param body device information along with all user's data.
     * @param image current screenshot.
     * @param reportingCallback callback handler for returning response from server to client.
     */
    fun report(body: MultipartBody.Part, image: MultipartBody.Part?, reportingCallback: ReportingCallback) {
        // enqueue runs the call asynchronously, and exactly one of onResponse or onFailure is then
        // called.
        apiService.report(body, image).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                if (response!!.isSuccessful) {
                    // string() reads the whole body once; it cannot be read again after this.
                    reportingCallback.onSuccessReport(response.body()!!.string())
                } else {
                    // A non-2xx status has no throwable, so error is null here.
                    reportingCallback.onErrorResponse("Unsuccessfull: $response", null)
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                reportingCallback.onErrorResponse("Failure: " + t?.message, t)
            }
        })
    }

    /**
     * Interface for network request's responses.
     */
    interface ReportingCallback {
        /**
         * Function that called when response from server was successful.
         *
         * @param message success message from server.
         */
        fun onSuccessReport(message: String)

        /**
         * Function that called when there are errors while connecting to server.
         *
         * @param message error message.
         * @param error throwable error.
         */
        fun onErrorResponse(message: String, error: Throwable?)
    }
}

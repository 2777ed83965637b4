package am.appwise.reportingtool.repo

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitClient {
    private var retrofit: Retrofit? = null

    /**
     * Builds the default client lazily, unless setClient has already set one. The system property
     * reporting.api.url points it at another server.
     */
    fun getClient(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("reporting.api.url", "https://service.example/api/v1/"))
                .client(okClient())
                .build()
        }
        return retrofit
    }

    /**
     * Swaps retrofit client with a custom client
     */
    fun setClient(newClient: Retrofit) {
        retrofit = newClient
    }

    private fun okClient(): OkHttpClient {
        val okClientBuilder = OkHttpClient.Builder()
        okClientBuilder.followRedirects(true)
        return okClientBuilder.build()
    }
}

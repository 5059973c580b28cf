/*
 * Provides the singleton JSON, HTTP client, Retrofit and ApiService used across the app. The JSON
 * instance serves as Retrofit's converter, the client adds AuthInterceptor to every request, and
 * the base URL comes from a system property or, failing that, a string resource.
 */
package ro.mirivio.staff.core.network

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ro.mirivio.staff.R

/** Clientul API: JSON tolerant la câmpuri noi, token pe fiecare cerere, adresa din setări. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** Setarea care înlocuiește adresa din resursa `api_base_url` (teste, pornirea locală). */
    const val BASE_URL_PROPERTY = "staff.api.baseUrl"

    /**
     * ignoreUnknownKeys lets new server fields decode without errors. encodeDefaults makes request
     * defaults, such as quantity = 1 or platform = "android", go into the body.
     */
    @Provides @Singleton
    fun json(): Json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * AuthInterceptor is the only interceptor, so every call carries the Accept header and the
     * stored token.
     */
    @Provides @Singleton
    fun okHttp(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).build()

    /**
     * A set system property wins over the resource. Retrofit requires the base URL to end with "/"
     * and throws at build otherwise.
     */
    @Provides @Singleton
    fun retrofit(@ApplicationContext context: Context, okHttp: OkHttpClient, json: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.api_base_url))
            .client(okHttp)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * This Retrofit instance creates the single ApiService.
     */
    @Provides @Singleton
    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}

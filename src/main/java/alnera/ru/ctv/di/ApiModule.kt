package alnera.ru.ctv.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import alnera.ru.api.ApiClient
import alnera.ru.api.UserAgent
import ru.alnera.ads.api.data.models.ApiClientConfig
import alnera.ru.domain.utils.Utils

/**
 * Dagger Hilt module that provides API-related dependencies.
 * This module provides:
 * - [ApiClientConfig] configuration
 * - [ApiClient] instance
 * - API domain
 *
 * The module is installed in the [SingletonComponent].
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    /**
     * Provides an instance of [ApiClient].
     * 
     * @param apiClientConfig Configuration for the API client
     * @param mainDomain The domain to use for API requests
     * @return A new [ApiClient] instance
     */
    @Provides
    fun provideApiClient(
        apiClientConfig: ApiClientConfig,
        @Named("api_domain") mainDomain: String,
    ): ApiClient {
        // Unscoped, so every injection site gets its own ApiClient, built from a freshly created
        // config.
        return ApiClient(apiClientConfig, mainDomain)
    }

    /**
     * Provides the configuration for the API client.
     * 
     * @param context Application context
     * @return [ApiClientConfig] with 15 second timeouts and the User-Agent and X-LHD-Agent headers
     */
    @Provides
    fun provideApiClientConfig(
        @ApplicationContext context: Context
    ): ApiClientConfig {
        // Unscoped, so the headers, including device name and id in X-LHD-Agent, are rebuilt on
        // every injection. Per the doc above, the two 15L values are the timeouts in seconds.
        return ApiClientConfig(
            15L,
            15L,
            Utils.isWebViewAvailable(context),
            mutableMapOf(
                "User-Agent" to UserAgent.getUserAgentRFC7231(context, Utils.isWebViewAvailable(context)),
                "X-LHD-Agent" to UserAgent.generateXLHDAgent(
                    alnera.ru.ctv.Others.Utils.isRunOnTV(context),
                    "com.online.tv.kyrgyzstan",
                    "1.0.9",
                    "11",
                    alnera.ru.ctv.Others.UserAgent.getDeviceName(context),
                    alnera.ru.ctv.Others.UserAgent.getDeviceId(context),
                    null,
                )
            )
        )
    }

    /**
     * Provides the domain for API requests.
     * 
     * @return The API domain
     */
    @Provides
    @Named("api_domain")
    fun provideApiDomain(): String {
        // Bound under "api_domain"; provideApiClient reads it by the same name, so both qualifiers
        // must change together. The start command and the tests point the system property
        // app.domain at the backend stand-in; ManualDI reads the domain from here too.
        return System.getProperty("app.domain") ?: "api.streaming.example"
    }

}

/*
 * Hilt module in the singleton component that supplies the authorization repository, its
 * preferences store and Retrofit service interfaces. The services are built from three different
 * Retrofit instances on ApiClient, so each interface uses the configuration of the instance it is
 * created from. The repository and preferences are singletons. The service providers are unscoped,
 * so each injection calls create again.
 */
package alnera.ru.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import alnera.ru.AuthorizeLocalSource
import alnera.ru.AuthorizeRemoteSource
import alnera.ru.AuthorizeRepositoryImpl
import alnera.ru.api.ApiClient
import alnera.ru.api.request.authorization.device.DeviceAuthorizationService
import alnera.ru.api.request.authorization.fingerprint.FingerPrintService
import alnera.ru.api.request.authorization.tv.AuthorizationTVService
import alnera.ru.api.request.authorization.userInfo.UserInfoService
import alnera.ru.common.repositories.AuthorizeRepository

@Module
@InstallIn(SingletonComponent::class)
class AuthorizeModule {

    @Provides
    fun provideAuthorizationTVService(apiClient: ApiClient): AuthorizationTVService{
        return apiClient.retrofit.create(AuthorizationTVService::class.java)
    }

    /**
     * Every consumer receives the same AuthorizeRepositoryImpl, built from the injected remote and
     * local sources.
     */
    @Provides
    @Singleton
    fun provideAuthorizeRepository(
        authorizeRemoteSource: AuthorizeRemoteSource,
        authorizeLocalSource: AuthorizeLocalSource
    ): AuthorizeRepository{
        return AuthorizeRepositoryImpl(authorizeRemoteSource, authorizeLocalSource)
    }

    /**
     * Injection sites must use this same Named qualifier to get this store. MODE_PRIVATE limits
     * the file to this app.
     */
    @Provides
    @Named("authorize_shared_preferences")
    @Singleton
    fun provideAuthorizeSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("authorize_shared_preferences", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideDeviceAuthorizationService(apiClient: ApiClient): DeviceAuthorizationService {
        // Device authorization uses vodRetrofit, not the default retrofit used by the TV and user
        // info services.
        return apiClient.vodRetrofit.create(DeviceAuthorizationService::class.java)
    }

    @Provides
    fun provideFingerService(apiClient: ApiClient): FingerPrintService {
        return apiClient.fingerRetrofit.create(FingerPrintService::class.java)
    }

    @Provides
    fun provideUserInfoService(apiClient: ApiClient): UserInfoService {
        return apiClient.retrofit.create(UserInfoService::class.java)
    }
}

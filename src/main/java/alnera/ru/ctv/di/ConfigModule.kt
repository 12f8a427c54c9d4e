/*
 * Binds configuration and identity values for the singleton component: a ConfigRepository whose
 * timeDiff comes from ManualDI, device, installer and session identifiers under @Named qualifiers
 * with fallback strings, and Metrica device and application models built by a Gson JSON round trip
 * from the app's own analytics models. Only the ConfigRepository binding is @Singleton; every
 * other provider here is unscoped, so Hilt runs it again for each injection.
 */
package alnera.ru.ctv.di

import android.content.Context
import android.provider.Settings
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.DocsData
import alnera.ru.common.repositories.ConfigRepository
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.analytics.mappers.NonNullStringAdapterFactory
import alnera.ru.ctv.analytics.models.ApplicationInfoData
import alnera.ru.ctv.analytics.models.DeviceInfoData
import alnera.ru.domain.ManualDI
import alnera.ru.domain.PresetsRepository
import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {

    @Singleton
    @Provides
    fun provideConfigRepository(
        @ApplicationContext context: Context,
    ): ConfigRepository {
        // Read once when the singleton is built, so every consumer of timeDiff gets this same Flow
        // instance.
        val timeDiff = ManualDI.provideTimeDiff(context)
        return object : ConfigRepository {

            override val shareText: Flow<DataState<String>>
                get() = TODO("")

            override val privateDocuments: Flow<DataState<DocsData>>
                get() = TODO("")

            override val timeDiff: Flow<Long>
                get() = timeDiff

            override suspend fun loadConfig(
                firstCallback: suspend (Int) -> Unit,
                secondCallback: suspend (Int) -> Unit,
            ) = Unit
        }
    }

    @Provides
    @Named("deviceId")
    fun provideDeviceId(
        @ApplicationContext context: Context
    ) = try {
        // The !! turns a null ANDROID_ID into an exception, which the catch maps to the fallback
        // string like any other failure.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
    } catch (_: Exception) {
        "device_id_null"
    }

    @Provides
    @Named("installation_id")
    fun provideInstallationId(
        @ApplicationContext context: Context
    ) = try {
        context.packageManager.getInstallerPackageName("com.online.tv.kyrgyzstan") ?: "unknown"
    } catch (_: Exception) {
        "unknown"
    }

    @Provides
    @Named("session_id")
    fun provideSessionId(): String {
        // Unscoped, so each injection of session_id gets a new random value; the Double is
        // stringified as is, e.g. 0.5 * 2147483647 gives "1.0737418235E9".
        val sessionId = (Math.random() * Int.MAX_VALUE).toString()
        return sessionId
    }

    @Provides
    fun provideDeviceInfoData(
        @ApplicationContext context: Context
    ): MetricaDeviceInfoData {
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(NonNullStringAdapterFactory())
            .create()

        // Converts between the two model types by serialising DeviceInfoData to JSON and parsing
        // that as MetricaDeviceInfoData, so only fields whose JSON names match are carried over;
        // serializeNulls keeps null fields in the intermediate JSON.
        return gson.fromJson(gson.toJson(DeviceInfoData(context)), MetricaDeviceInfoData::class.java)
    }

    @Provides
    fun provideApplicationInfoProvider(
        @ApplicationContext context: Context,
    ): MetricaApplicationInfoData {
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(NonNullStringAdapterFactory())
            .create()

        // Same JSON round trip as the device model, from ApplicationInfoData to
        // MetricaApplicationInfoData, with a fresh Gson built on each call.
        return gson.fromJson(
            gson.toJson(ApplicationInfoData(context)),
            MetricaApplicationInfoData::class.java
        )
    }

    @Provides
    @Named("gaid")
    fun provideGAID(presetsRepository: PresetsRepository): String {
        // A null GAID is bound as an empty string, because Dagger rejects null from a binding that
        // is not marked nullable.
        return presetsRepository.userGaid ?: ""
    }

    @Provides
    @Named("platform")
    fun providePlatform(@ApplicationContext context: Context) = "android"

}

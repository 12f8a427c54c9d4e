/*
 * Adapts one captured pair of values into a single-argument callback: the constructor fixes the
 * `receiver`, the `argument` and an integer `kind`, and each `invoke` casts all three values and
 * forwards them to the handler that `kind` selects. Most branches are database insert helpers that
 * take the `SQLiteConnection` given at call time. The others are fragment, dialog, payment and
 * observer callbacks. Branch 22 compiles and binds a SQL statement itself before handing it on. A
 * wrong `kind` or mismatched value types surface only when `invoke` runs, as a cast failure.
 */
package valvovia.callbacks3

import androidx.lifecycle.Observer
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed
import alnera.ru.ctv.Billing.ui.GeneratingSubscriptionQrFragment
import alnera.ru.ctv.Billing.ui.SubscriptionFragment
import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment
import alnera.ru.ctv.Dialogs.qualityDialog.QualityDialogFragment
import alnera.ru.ctv.Others.onEventChanged
import alnera.ru.ctv.databinding.DialogQualityBinding
import alnera.ru.data.local.AdsBeatDao_Impl
import alnera.ru.data.local.AdsBeatGlobalDao_Impl
import alnera.ru.data.local.AdsDao_Impl
import alnera.ru.data.local.AdsTeletargetDao_Impl
import alnera.ru.data.local.AutoPauseDao_Impl
import alnera.ru.data.local.ChannelsDao_Impl
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.data.local.RoomMigration
import alnera.ru.storage.database.dao.EpgCacheDao_Impl
import alnera.ru.storage.database.dao.EpgDao_Impl
import alnera.ru.data.local.ConfigDao_Impl
import alnera.ru.storage.database.dao.playlist.ChannelCacheDao_Impl
import alnera.ru.storage.database.dao.playlist.DemoChannelDao_Impl
import alnera.ru.storage.database.dao.playlist.FavouriteChannelDao_Impl
import alnera.ru.storage.database.dao.playlist.PlaylistDao_Impl
import alnera.ru.storage.database.dao.playlist.category.CategoryDao_Impl
import alnera.ru.storage.database.dao.vod.VodViewHistoryDao_Impl
import alnera.ru.storage.models.config.RegionEntity
import alnera.ru.storage.models.epg.EpgCacheEntity
import alnera.ru.storage.models.playlist.ChannelCacheEntity
import alnera.ru.storage.models.playlist.ChannelEntity
import alnera.ru.storage.models.playlist.DemoChannelEntity
import alnera.ru.storage.models.playlist.FavouriteChannelEntity
import valvovia.query.QueryBindings
import ru.alnera.ads.api.data.database.dao.socDem.SocioDemographicsDao_Impl
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.service.DeviceData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.ConfirmationData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.YMWPurchaseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy

/**
 * Single-argument callback that forwards to one of several handlers selected by [kind],
 * passing along the captured [receiver] and [argument].
 */
class SwitchLambda(private val receiver: Any, private val argument: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Casts to `List<Nothing>` and function types only check the raw class, so a list with wrong
     * element types passes here and fails later where its elements are used. Any other mismatch
     * throws `ClassCastException` at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every branch returns its handler's result. `kind` never changes, so one instance always
        // takes the same branch. Any value outside 0..28, such as 29 or -1, falls to the final
        // `else` channel insert.
        when (kind) {
            // Insert branches share one layout: `receiver` is the DAO, `argument` is the entity or
            // list to store, and `input` is the connection supplied when Room runs the callback.
            0 -> return SocioDemographicsDao_Impl.insertSocioDemographicsList(receiver as SocioDemographicsDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            // Here `receiver` is itself a callback taking one value and `argument` is the
            // strategy, reversing the layout of branch 2.
            1 -> return YooMoneyWebPaymentStrategy.onFetchConfirmationResultLambda(receiver as (Any?) -> Unit, argument as YooMoneyWebPaymentStrategy, input as ConfirmationData)
            2 -> return YooMoneyWebPaymentStrategy.loadProductDetailsLambda(receiver as YooMoneyWebPaymentStrategy, argument as RequestPurchasesListener, input as YMWPurchaseData)
            // Both the captured `argument` and the call-time `input` must be strings. The database
            // is fixed when the callback is built.
            3 -> return RoomMigration.applyMigration(receiver as SupportSQLiteDatabase, argument as String, input as String)
            4 -> return EpgCacheDao_Impl.insertEpgCacheEntityLambda(receiver as EpgCacheDao_Impl, argument as EpgCacheEntity, input as SQLiteConnection)
            5 -> return EpgDao_Impl.insertEpgListLambda(receiver as EpgDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            // `receiver` is a mutable reference shared with the creator, so the handler can read
            // or replace its value across calls.
            6 -> return GeneratingSubscriptionQrFragment.onPackLoadedLambda(receiver as Ref.ObjectRef<Any?>, argument as GeneratingSubscriptionQrFragment, input as PackData)
            7 -> return SubscriptionFragment.onSubscribeInfoLambda(receiver as SubscriptionFragment, argument as LiveDataHasSubscribed.SubscribeInfo, input as List<Nothing>)
            8 -> return TransferSubscriptionFragment.onDeviceSelectedLambda(receiver as TransferSubscriptionFragment, argument as List<Nothing>, input as DeviceData)
            9 -> return ConfigDao_Impl.insertRegionLambda(receiver as ConfigDao_Impl, argument as RegionEntity, input as SQLiteConnection)
            // `argument` and `input` are passed on uncast, so this branch accepts any types for
            // them.
            10 -> return `SequencesKt___SequencesKt$minus$1`.a(receiver as Ref.BooleanRef, argument, input)
            11 -> return ChannelCacheDao_Impl.insertChannelCacheEntityLambda(receiver as ChannelCacheDao_Impl, argument as ChannelCacheEntity, input as SQLiteConnection)
            12 -> return DemoChannelDao_Impl.insertEntityLambda(receiver as DemoChannelDao_Impl, argument as DemoChannelEntity, input as SQLiteConnection)
            13 -> return FavouriteChannelDao_Impl.insertFavouriteChannelLambda(receiver as FavouriteChannelDao_Impl, argument as FavouriteChannelEntity, input as SQLiteConnection)
            14 -> return FavouriteChannelDao_Impl.insertAllLambda(receiver as FavouriteChannelDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            15 -> return PlaylistDao_Impl.insertChannelLambda(receiver as PlaylistDao_Impl, argument as ChannelEntity, input as SQLiteConnection)
            16 -> return PlaylistDao_Impl.insertChannelsLambda(receiver as PlaylistDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            17 -> return QualityDialogFragment.bindQualityList(receiver as QualityDialogFragment, argument as DialogQualityBinding, input as List<Nothing>)
            18 -> return CategoryDao_Impl.insertCategoriesLambda(receiver as CategoryDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            19 -> return VodViewHistoryDao_Impl.insertAllInTransactionLambda(receiver as VodViewHistoryDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            // `input` is forwarded uncast together with the captured observer and reference
            // holder.
            20 -> return onEventChanged(receiver as Ref.ObjectRef<Any?>, argument as Observer<Any?>, input)
            // `receiver` is a string and `argument` an array, both fixed at construction. Only the
            // database arrives at call time.
            21 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(receiver as String, argument as Array<Any?>, input as SupportSQLiteDatabase)
            22 -> {
                val database = input as SupportSQLiteDatabase
                val bindings = receiver as QueryBindings
                // The statement is compiled against the call-time database, so each invoke
                // produces a fresh program from the same recorded SQL.
                val program: SupportSQLiteProgram = database.compileStatement(bindings.sql)
                // Binds each recorded argument by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null.
                val length = bindings.bindingTypes.size
                // SQLite parameter positions start at 1, so slot 0 of the parallel arrays is never
                // bound. For example, a `bindingTypes` array of size 3 binds positions 1 and 2. A
                // type code outside 1..5 binds nothing, leaving that parameter at its default.
                for (index in 1 until length) {
                    when (bindings.bindingTypes[index]) {
                        1 -> program.bindLong(index, bindings.longBindings[index])
                        2 -> program.bindDouble(index, bindings.doubleBindings[index])
                        // For codes 3 and 4, a null entry in the matching array throws
                        // `NullPointerException` before any later positions are bound.
                        3 -> program.bindString(index, bindings.stringBindings[index]!!)
                        4 -> program.bindBlob(index, bindings.blobBindings[index]!!)
                        5 -> program.bindNull(index)
                    }
                }
                // The caller's function receives the fully bound program, and its result becomes
                // the callback's result.
                return (argument as (SupportSQLiteProgram) -> Any?).invoke(program)
            }
            23 -> return AdsBeatDao_Impl.insertAdsBeatsLambda(receiver as AdsBeatDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            // The layout differs from the insert branches here: `receiver` is a string and the DAO
            // comes in as `argument`.
            24 -> return AdsBeatDao_Impl.queryAdsBeatsLambda(receiver as String, argument as AdsBeatDao_Impl, input as SQLiteConnection)
            25 -> return AdsBeatGlobalDao_Impl.insertAdsBeatGlobalLambda(receiver as AdsBeatGlobalDao_Impl, argument as AdsBeatGlobalData, input as SQLiteConnection)
            26 -> return AdsDao_Impl.insertAdsLambda(receiver as AdsDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            27 -> return AdsTeletargetDao_Impl.insertTeletargetsLambda(receiver as AdsTeletargetDao_Impl, argument as List<Nothing>, input as SQLiteConnection)
            // The last numbered case. The `else` below also catches every unlisted `kind` and
            // treats its values as a channels DAO and a `ChannelData`.
            28 -> return AutoPauseDao_Impl.insertAutoPauseLambda(receiver as AutoPauseDao_Impl, argument as AutoPause, input as SQLiteConnection)
            else -> return ChannelsDao_Impl.insertChannelLambda(receiver as ChannelsDao_Impl, argument as ChannelData, input as SQLiteConnection)
        }
    }
}

/*
 * Room database declaration that lists eighteen entity tables, registers one type converter at
 * database scope so it applies to every entity and DAO, and exposes eighteen abstract DAO
 * accessors that Room implements. Schema version 8 is reached from any earlier installed version
 * through a chain of seven automatic migrations. Two of those migrations carry specs that describe
 * a rename. Adding or changing an entity therefore means raising the version and appending a
 * matching migration.
 */
package ru.alnera.ads.api.data.database;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RenameColumn;
import androidx.room.RenameTable;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.api.data.database.dao.AdsBannersDao;
import ru.alnera.ads.api.data.database.dao.AdsBeatDao;
import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao;
import ru.alnera.ads.api.data.database.dao.AdsBodyPrimitivesDao;
import ru.alnera.ads.api.data.database.dao.AdsChannelsDao;
import ru.alnera.ads.api.data.database.dao.AdsChannelsDefaultsDao;
import ru.alnera.ads.api.data.database.dao.AdsFastMidrollTimeoutsDao;
import ru.alnera.ads.api.data.database.dao.AdsGlobalDao;
import ru.alnera.ads.api.data.database.dao.AdsMidrollChannelsDao;
import ru.alnera.ads.api.data.database.dao.AdsMidrollsPatternDao;
import ru.alnera.ads.api.data.database.dao.AdsReplaceParamDao;
import ru.alnera.ads.api.data.database.dao.AdsVpaidDao;
import ru.alnera.ads.api.data.database.dao.ads.AdsDao;
import ru.alnera.ads.api.data.database.dao.ads.AdsTargetDao;
import ru.alnera.ads.api.data.database.dao.socDem.SocDemDao;
import ru.alnera.ads.api.data.database.dao.socDem.SocioDemographicsDao;
import ru.alnera.ads.api.data.database.dao.teletarget.AdsTeletargetDao;
import ru.alnera.ads.api.data.database.dao.teletarget.TeletargetTzDao;
import ru.alnera.ads.api.data.models.entities.AdsBannersEntity;
import ru.alnera.ads.api.data.models.entities.AdsBeatEntity;
import ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity;
import ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity;
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity;
import ru.alnera.ads.api.data.models.entities.AdsChannelsEntity;
import ru.alnera.ads.api.data.models.entities.AdsFastMidrollTimeoutsEntity;
import ru.alnera.ads.api.data.models.entities.AdsGlobalEntity;
import ru.alnera.ads.api.data.models.entities.AdsMidrollChannelsEntity;
import ru.alnera.ads.api.data.models.entities.AdsMidrollsPatternEntity;
import ru.alnera.ads.api.data.models.entities.AdsReplaceParamEntity;
import ru.alnera.ads.api.data.models.entities.AdsVpaidEntity;
import ru.alnera.ads.api.data.models.entities.ads.AdsEntity;
import ru.alnera.ads.api.data.models.entities.ads.AdsTargetEntity;
import ru.alnera.ads.api.data.models.entities.socDem.SocDemEntity;
import ru.alnera.ads.api.data.models.entities.socDem.SocioDemographicsEntity;
import ru.alnera.ads.api.data.models.entities.teletarget.AdsTeletargetEntity;
import ru.alnera.ads.api.data.models.entities.teletarget.TeletargetTz;

/**
 * exportSchema must stay true because Room's auto migrations compare the exported schema files of
 * the from and to versions, so a schema file must exist for every number in the chain. The chain
 * must be contiguous from 1 to the current version. For example, a device on version 5 runs 5 to
 * 6, then 6 to 7 with its rename spec, then 7 to 8.
 */
@Database(
    exportSchema = true,
    version = AdsDatabase.version,
    entities = {
        AdsEntity.class,
        AdsTargetEntity.class,
        AdsGlobalEntity.class,
        AdsBannersEntity.class,
        AdsBeatEntity.class,
        AdsBeatGlobalEntity.class,
        AdsTeletargetEntity.class,
        TeletargetTz.class,
        AdsMidrollChannelsEntity.class,
        AdsVpaidEntity.class,
        AdsChannelsDefaultsEntity.class,
        AdsMidrollsPatternEntity.class,
        AdsChannelsEntity.class,
        AdsReplaceParamEntity.class,
        AdsFastMidrollTimeoutsEntity.class,
        AdsBodyPrimitivesEntity.class,
        SocDemEntity.class,
        SocioDemographicsEntity.class
    },
    autoMigrations = {
        @AutoMigration(from = 1, to = 2,
            spec = AdsDatabase.AutoMigrationFrom1To2.class
        ),
        @AutoMigration(from = 2, to = 3),
        @AutoMigration(from = 3, to = 4),
        @AutoMigration(from = 4, to = 5),
        @AutoMigration(from = 5, to = 6),
        @AutoMigration(from = 6, to = 7,
            spec = AdsDatabase.AutoMigrationFrom6To7.class
        ),
        @AutoMigration(from = 7, to = 8),
    }
)
@TypeConverters({IntListConverter.class})
public abstract class AdsDatabase extends RoomDatabase {
    // Must equal the highest to value in autoMigrations. Raising it to 9 without adding an 8 to 9
    // AutoMigration or a manual Migration leaves Room with no path for an existing version 8
    // database.
    static final int version = 8;

    // Tells the 1 to 2 migration that the old table was renamed rather than dropped and recreated.
    // Room cannot infer a rename from the two schemas alone and needs a spec to resolve it;
    // declaring the rename keeps the existing rows under the new table name.
    @RenameTable(
    fromTableName = "yandex_sdk_entity",
    toTableName = "ads_body_primitives"
    )
    public static final class AutoMigrationFrom1To2 implements AutoMigrationSpec {
    }

    // Does the same for one column of ads_channels at 6 to 7, so Room carries the existing values
    // into the new column name instead of treating the change as a drop plus an add.
    @RenameColumn(
    tableName = "ads_channels",
    fromColumnName = "adsSequencePre",
    toColumnName = "ads_sequence_pre"
    )
    public static final class AutoMigrationFrom6To7 implements AutoMigrationSpec { }

    // Room generates the body of every abstract accessor below; each must take no parameters and
    // return a DAO type for the build to succeed.
    @NotNull
    public abstract AdsDao adsDao();
    @NotNull
    public abstract AdsTargetDao adsTargetDao();
    @NotNull
    public abstract AdsGlobalDao adsGlobalDao();
    @NotNull
    public abstract AdsBannersDao adsBannersDao();
    @NotNull
    public abstract AdsBeatDao adsBeatDao();
    @NotNull
    public abstract AdsTeletargetDao adsTeletargetDao();
    @NotNull
    public abstract TeletargetTzDao teletargetTzDao();
    @NotNull
    public abstract AdsBeatGlobalDao adsBeatGlobalDao();
    @NotNull
    public abstract AdsMidrollChannelsDao adsMidrollChannelsDao();
    @NotNull
    public abstract AdsVpaidDao adsVpaidDao();
    @NotNull
    public abstract AdsChannelsDefaultsDao adsChannelsDefaultsDao();
    @NotNull
    public abstract AdsMidrollsPatternDao adsMidrollsPatternDao();
    @NotNull
    public abstract AdsChannelsDao adsChannelsDao();
    @NotNull
    public abstract AdsReplaceParamDao adsReplaceParamDao();
    @NotNull
    public abstract AdsFastMidrollTimeoutsDao adsFastMidrollTimeoutsDao();
    @NotNull
    public abstract AdsBodyPrimitivesDao adsBodyPrimitivesDao();
    @NotNull
    public abstract SocDemDao socDemDao();
    @NotNull
    public abstract SocioDemographicsDao socioDemographicsDao();
}

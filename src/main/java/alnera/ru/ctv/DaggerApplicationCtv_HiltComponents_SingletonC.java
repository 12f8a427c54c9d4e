/*
 * Builds the root singleton component. A fluent Builder collects optional module instances,
 * substitutes a default-constructed instance for each one left unset, and passes them all to
 * ApplicationComponentImpl. ApplicationContextModule has no default and must be supplied before
 * build, while InstallTsModule is accepted but never kept.
 */
package alnera.ru.ctv;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.modules.LanguageModule;
import alnera.ru.common.providers.InstallTsModule;
import alnera.ru.ctv.di.ApiModule;
import alnera.ru.ctv.di.AppModule;
import alnera.ru.ctv.di.ConfigModule;
import alnera.ru.ctv.di.DataModule;
import alnera.ru.ctv.di.EpgModule;
import alnera.ru.ctv.di.PlaylistModule;
import alnera.ru.ctv.di.StorageModule;
import alnera.ru.ctv.di.XTokenModule;
import alnera.ru.di.AuthorizeModule;
import alnera.ru.presets.PresetsModule;

/**
 * A utility class to help make the manual Dagger generated API more discoverable.
 */
@DaggerGenerated
public final class DaggerApplicationCtv_HiltComponents_SingletonC {
  private DaggerApplicationCtv_HiltComponents_SingletonC() {
  }

  /**
   * Creates a new builder for {@link ApplicationCtv_HiltComponents.SingletonC}
   */
  public static Builder builder() {
    // Each call returns a fresh Builder with no modules set.
    return new Builder();
  }

  /**
   * Fields start null and are filled either by the setters or by build; the builder keeps no other
   * state.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private AuthorizeModule authorizeModule;

    private ConfigModule configModule;

    private DataModule dataModule;

    private EpgModule epgModule;

    /**
     * A second EpgModule type from the epg package, held in its own field so that both can be
     * installed.
     */
    private alnera.ru.epg.di.EpgModule epgModule2;

    private LanguageModule languageModule;

    private PlaylistModule playlistModule;

    private PresetsModule presetsModule;

    private StorageModule storageModule;

    private XTokenModule xTokenModule;

    private Builder() {
    }

    /**
     * Every setter rejects null through checkNotNull, which throws NullPointerException, and
     * returns this so calls can be chained; calling a setter twice keeps only the last instance.
     */
    @SuppressWarnings("unchecked")
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder authorizeModule(AuthorizeModule authorizeModule) {
      this.authorizeModule = Preconditions.checkNotNull(authorizeModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder epgModule(EpgModule epgModule) {
      this.epgModule = Preconditions.checkNotNull(epgModule);
      return this;
    }

    /**
     * The overload is chosen by the argument's static type: this one fills epgModule2 and the one
     * above fills epgModule, so either EpgModule reaches its own field.
     */
    @SuppressWarnings("unchecked")
    public Builder epgModule(alnera.ru.epg.di.EpgModule epgModule) {
      this.epgModule2 = Preconditions.checkNotNull(epgModule);
      return this;
    }

    /**
     * The argument is only null-checked and then dropped; no field stores it and build never sees
     * it, so supplying one changes nothing in the resulting component.
     */
    @SuppressWarnings("unchecked")
    @Deprecated
    public Builder installTsModule(InstallTsModule installTsModule) {
      Preconditions.checkNotNull(installTsModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder languageModule(LanguageModule languageModule) {
      this.languageModule = Preconditions.checkNotNull(languageModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder playlistModule(PlaylistModule playlistModule) {
      this.playlistModule = Preconditions.checkNotNull(playlistModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder presetsModule(PresetsModule presetsModule) {
      this.presetsModule = Preconditions.checkNotNull(presetsModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder xTokenModule(XTokenModule xTokenModule) {
      this.xTokenModule = Preconditions.checkNotNull(xTokenModule);
      return this;
    }

    /**
     * Mutates the builder: defaults created here stay in the fields, so calling build again reuses
     * the same module instances for a second component.
     */
    public ApplicationCtv_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if applicationContextModule was never set; it is the one
      // module with no fallback instance.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authorizeModule == null) {
        this.authorizeModule = new AuthorizeModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (epgModule == null) {
        this.epgModule = new EpgModule();
      }
      if (epgModule2 == null) {
        this.epgModule2 = new alnera.ru.epg.di.EpgModule();
      }
      if (languageModule == null) {
        this.languageModule = new LanguageModule();
      }
      if (playlistModule == null) {
        this.playlistModule = new PlaylistModule();
      }
      if (presetsModule == null) {
        this.presetsModule = new PresetsModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (xTokenModule == null) {
        this.xTokenModule = new XTokenModule();
      }
      // Argument order follows the ApplicationComponentImpl constructor; epgModule and epgModule2
      // sit next to each other and have different types.
      return new ApplicationComponentImpl(apiModule, appModule, applicationContextModule, authorizeModule, configModule, dataModule, epgModule, epgModule2, languageModule, playlistModule, presetsModule, storageModule, xTokenModule);
    }
  }
}

/*
 * Base activity that wraps its context for localisation and re-applies the chosen language on
 * configuration changes. On creation it sets up the shared view model and collaborators, then runs
 * a favourites migration when MigrationManager reports that the migration is not complete.
 */
package alnera.ru.ctv;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Others.MigrationManager;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.ctv.ui.kit.NewContextWrapper;
import alnera.ru.domain.ManualDI;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.utils.ads.AdsDataManager;
import valvovia.main.InjectableActivity;

/**
 * Base activity of the application
 */
@AndroidEntryPoint
public class BaseMainActivity extends InjectableActivity {
    protected MainViewModel mainViewModel;
    protected PresetsRepository presetsRepository;
    protected AdsDataManager adsDataManager;
    protected Billing billing;

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapper is installed before super so that every resource lookup of this activity
        // goes through it.
        super.attachBaseContext(new NewContextWrapper(newBase));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on mainViewModel having been set in onCreate. The language code becomes both the
        // locale and the layout direction, so a right-to-left language also flips the layout; the
        // configuration from getResources() is changed in place.
        Locale locale = new Locale(mainViewModel.getLanguageCode());
        Resources resources = getResources();
        resources.getConfiguration().setLocale(locale);
        resources.getConfiguration().setLayoutDirection(locale);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lines below, because adsDataManager and the migration both read
        // mainViewModel.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        presetsRepository = ManualDI.providePresetsRepository(this);
        adsDataManager = mainViewModel.getAdsDataManager();
        billing = ManualDI.provideBilling(this);
        doMigrationIfNeeded();
    }

    private void doMigrationIfNeeded() {
        MigrationManager migrationManager = MigrationManager.getInstance(this);
        // The result of doMigration is saved as the favourite channels list only while the
        // migration is not yet complete.
        if (!migrationManager.isMigrationComplete()) {
            mainViewModel.saveFavouriteChannelsList(migrationManager.doMigration());
        }
    }
}

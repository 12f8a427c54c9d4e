/*
 * Holds the onboarding dialog types in a fixed order: Info, Gdpr, Geo, Push, Vpn, then Toast.
 */
package alnera.ru.domain.usecases.onboarding;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

import alnera.ru.domain.models.DialogData;

import org.jetbrains.annotations.NotNull;

public final class OnboardingUseCaseKt {
    /**
     * Package-private and mutable, so every user in this package shares and can reorder one list.
     */
    @NotNull
    static final List<Class<? extends DialogData>> dialogQueue = CollectionsKt__CollectionsKt.mutableListOf(DialogData.Info.class, DialogData.Gdpr.class, DialogData.Geo.class, DialogData.Push.class, DialogData.Vpn.class, DialogData.Toast.class);
}

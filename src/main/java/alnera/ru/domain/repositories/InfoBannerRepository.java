/*
 * Loads an info banner as an RxJava Single of Data for a given last banner id, reads the last
 * banner id, and marks a banner id as viewed.
 */
package alnera.ru.domain.repositories;

import io.reactivex.Single;

import alnera.ru.domain.models.Data;
import alnera.ru.domain.models.InfoBanner;

import org.jetbrains.annotations.NotNull;

public interface InfoBannerRepository {
    @NotNull
    Single<Data<InfoBanner>> loadBanner(int lastBannerId);

    int getLastBannerId();

    void bannerHasBeenViewed(int lastBannerId);
}

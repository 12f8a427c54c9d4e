package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.my.target.ads.MyTargetView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import ru.alnera.ads.banners.ad.BannerState;
import ru.alnera.ads.banners.ad.mytarget.MyTargetBanner;

/**
 * The sidebar banner on a phone, for a non-subscriber: with the player made small, the channel list's banner slot
 * holds the ad config's banners of the region (Yandex, then myTarget), each asking its network, which has no fill here.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BannerPhoneTest extends PhoneApp {
    @Test
    public void channelListHoldsTheConfigsBanners() throws Exception {
        start();
        run("key back", "wait 5");
        ViewGroup banners = app.get().findViewById(R.id.banners_linear_layout);
        assertEquals(2, banners.getChildCount());
        assertEquals(BannerAdView.class, banners.getChildAt(0).getClass());
        assertEquals(MyTargetView.class, banners.getChildAt(1).getClass());
        assertEquals(BannerState.NOT_LOADED, ((MyTargetBanner) ((MyTargetView) banners.getChildAt(1)).getListener()).getState());
    }
}

/*
 * Ties each sidebar menu entry to the view id of its sidebar element, read back through
 * getResourceId. getEntries returns every constant in declaration order, so adding a constant here
 * also adds it to anything that iterates the sidebar entries.
 */
package alnera.ru.ctv.Menu.DynamicMenu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import alnera.ru.ctv.R;

import org.jetbrains.annotations.NotNull;

public enum MenuEnum {
    AppInfo(R.id.sidebar_app_info),
    Kids(R.id.sidebar_kids),
    Estimate(R.id.sidebar_estimate),
    Epg(R.id.sidebar_epg),
    Share(R.id.sidebar_share),
    SendEmail(R.id.sidebar_send_email),
    Settings(R.id.sidebar_settings),
    Ads(R.id.sidebar_premium),
    Search(R.id.sidebar_search),
    Favorite(R.id.sidebar_favorite),
    Telegram(R.id.sidebar_telegram),
    Copyright(R.id.sidebar_copyright),
    ChannelsDisplayMode(R.id.sidebar_channels_display_mode);

    /**
     * Built once from values() when the enum class initializes, so getEntries returns the same
     * list on every call.
     */
    private static final EnumEntries<MenuEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resourceId;

    MenuEnum(int resourceId) {
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<MenuEnum> getEntries() {
        return ENTRIES;
    }

    public final int getResourceId() {
        return resourceId;
    }
}

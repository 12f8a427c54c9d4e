/*
 * Holds the fixed English labels for profile analytics: the event name, setting names such as
 * video quality, traffic saving, channel display, language and timezone, and answer words such as
 * agree, allowed and disallowed.
 */
package tv.alnera.limemetrica;

import org.jetbrains.annotations.NotNull;

public final class BaseProfileEventsResources {
    /**
     * Sole instance; every label is a static constant, so the object holds no state of its own.
     */
    public static final @NotNull BaseProfileEventsResources INSTANCE = new BaseProfileEventsResources();
    @NotNull
    public static final String profileEventName = "Profile";
    @NotNull
    public static final String tilesEventName = "tiles";
    @NotNull
    public static final String listEventName = "list";
    @NotNull
    public static final String showClosedChannelEventName = "display of closed channels";
    @NotNull
    public static final String saveVideoQualityName = "remember video quality";
    @NotNull
    public static final String saveTrafficName = "saving traffic";
    @NotNull
    public static final String channelDisplayName = "channels display";
    @NotNull
    public static final String languageName = "language";
    @NotNull
    public static final String userTimeZoneName = "user's timezone";
    @NotNull
    public static final String agreeName = "agree";
    @NotNull
    public static final String disagreeName = "disagree";
    @NotNull
    public static final String pushPermissionName = "push";
    @NotNull
    public static final String locationPermissionEventName = "location access";
    @NotNull
    public static final String authorizationEventName = "authorization";
    @NotNull
    public static final String emailName = "email";
    /**
     * allowEventName and disallowEventName give the two answers for a permission, as agreeName and
     * disagreeName do for consent.
     */
    @NotNull
    public static final String allowEventName = "allowed";
    @NotNull
    public static final String disallowEventName = "disallowed";
    @NotNull
    public static final String vpnName = "VPN";
    @NotNull
    public static final String hideChannelsName = "hide regional channels";

    /**
     * Private constructor keeps INSTANCE the only object of this class.
     */
    private BaseProfileEventsResources() {
    }
}

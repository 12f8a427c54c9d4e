package dat.sdk.library.configurator.enums

/** The DAT tracker's events; the tracker config names each by its constant's name. */
enum class TrackerEnum {
    INIT_END,
    FIRST_PLAY_OR_AD,
    AD_REQUEST_NO_WRAPPER,
    VAST_LOADED,
    CLIENT_CREATIVE_START,
    CLIENT_CREATIVE_1Q,
    CLIENT_CREATIVE_2Q,
    CLIENT_CREATIVE_3Q,
    CLIENT_CREATIVE_END,
    CLIENT_STUB_START,
    CLIENT_STUB_END,
    CLIENT_AD_BLOCK_SKIP,
    ADVERT_CLICK,
    CLIENT_AD_BLOCK_START,
    CLIENT_AD_BLOCK_END,
    CLIENT_AD_MUTE,
    CLIENT_AD_UNMUTE,
    CLIENT_AD_PAUSE,
    CLIENT_AD_RESUME,
    CONTENT_END,
    PAUSE_END,
    HEARTBEAT,
    ERROR,
    ADSERROR,
    STREAM_FAIL,
    APIERROR,
    FORCED_RELEASE
}

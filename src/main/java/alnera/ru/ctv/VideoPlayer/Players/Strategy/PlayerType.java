package alnera.ru.ctv.VideoPlayer.Players.Strategy;

/**
 * Which player shows the channel: ExoPlayer, the Vitrina player, or a web page in a WebView.
 */
public enum PlayerType {
    ExoPlayer,
    VitrinaPlayer,
    WebView
}

package alnera.ru.ctv.VideoPlayer

/**
 * How the web player fills its parent: the parent's width, or 16:9 to the parent's height.
 */
enum class CropWebView {
    MATCH,
    HEIGHT
}

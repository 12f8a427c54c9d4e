/*
 * Holds the player background colour, page URL and focus flag. It is built either directly or
 * through a fluent Builder that starts from defaults.
 */
package tv.alnera.hbb.player

class PlayerConfig {
    var backgroundColor: String
        /**
         * Only the class itself can change backgroundColor, but pageUrl stays publicly writable
         * after construction and isFocusAllow is fixed.
         */
        private set
    var pageUrl: String
    val isFocusAllow: Boolean

    private constructor(builder: Builder) {
        backgroundColor = builder.backgroundColor
        pageUrl = builder.pageUrl
        isFocusAllow = builder.isFocusAllow
    }

    constructor(backgroundColor: String, pageUrl: String, isFocusAllow: Boolean = false) {
        this.backgroundColor = backgroundColor
        this.pageUrl = pageUrl
        this.isFocusAllow = isFocusAllow
    }

    class Builder {
        /**
         * These defaults apply to any setter not called before build().
         */
        internal var backgroundColor: String = "#ffffffff"
        internal var pageUrl: String = ""
        internal var isFocusAllow: Boolean = false

        /**
         * The current values are copied into a new config, so later builder calls do not change
         * configs that were already built and the builder can be reused.
         */
        fun build(): PlayerConfig {
            return PlayerConfig(this)
        }

        fun pageUrl(pageUrl: String): Builder {
            this.pageUrl = pageUrl
            return this
        }

        fun backgroundColor(backgroundColor: String): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun isFocusAllow(isFocusAllow: Boolean): Builder {
            this.isFocusAllow = isFocusAllow
            return this
        }
    }
}

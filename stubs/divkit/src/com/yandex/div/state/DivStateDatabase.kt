// Stand-in for DivKit's DivStateDatabase (DivKit, not served): only the constant valvovia reads.
package com.yandex.div.state

class DivStateDatabase {
    companion object {
        const val STATE_MAX_AGE: Long = 0L
    }
}

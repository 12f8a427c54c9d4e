// Stand-in for DivKit's RawJson (DivKit, not served): only the member valvovia reads.
package com.yandex.div.storage.rawjson

interface RawJson {
    val id: String
}

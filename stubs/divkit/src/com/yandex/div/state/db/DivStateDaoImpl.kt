// Stand-in for DivKit's DivStateDaoImpl (DivKit, not served): only the member valvovia calls; stores nothing.
package com.yandex.div.state.db

import android.database.sqlite.SQLiteDatabase

class DivStateDaoImpl(database: SQLiteDatabase) {
    fun deleteModifiedBefore(timestamp: Long) = Unit
}

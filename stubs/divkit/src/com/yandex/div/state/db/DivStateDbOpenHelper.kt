// Stand-in for DivKit's DivStateDbOpenHelper (DivKit, not served): only the member valvovia uses; opens an empty in-memory database.
package com.yandex.div.state.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DivStateDbOpenHelper(context: Context, name: String) {
    val writableDatabase: SQLiteDatabase get() = SQLiteDatabase.create(null)
}

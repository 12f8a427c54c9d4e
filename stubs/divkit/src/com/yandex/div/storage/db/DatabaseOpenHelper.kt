// Stand-in for DivKit's DatabaseOpenHelper (DivKit, not served): only the member valvovia uses; opens an empty in-memory database.
package com.yandex.div.storage.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DatabaseOpenHelper(context: Context, name: String) {
    val writableDatabase: SQLiteDatabase get() = SQLiteDatabase.create(null)
}

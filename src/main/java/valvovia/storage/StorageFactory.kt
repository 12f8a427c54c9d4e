/*
 * Builds one storage object from the context and name, choosing its kind by key, each time the
 * function is invoked with no arguments.
 */
package valvovia.storage

import android.content.Context
import com.yandex.div.state.DivStateDatabase
import com.yandex.div.state.db.DivStateDaoImpl
import com.yandex.div.state.db.DivStateDbOpenHelper
import com.yandex.div.storage.db.DatabaseOpenHelper
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda body; [key] selects which storage object is created for [name].
 */
class StorageFactory(val context: Context, val name: String, val key: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (key) {
            0 -> {
                val databaseHelper = DivStateDbOpenHelper(context, name)
                val newInstance = DivStateDaoImpl(databaseHelper.writableDatabase)
                // Opening the state DAO also deletes rows last modified more than STATE_MAX_AGE
                // before now. So each new instance starts with stale state already pruned.
                newInstance.deleteModifiedBefore(System.currentTimeMillis() - DivStateDatabase.STATE_MAX_AGE)
                return newInstance
            }
            // Returns the writable database from a new helper, which opens or creates the database
            // file named by name.
            1 -> return DatabaseOpenHelper(context, name).writableDatabase
            2 -> {
                val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
                return sharedPreferences
            }
            else -> {
                // Any key other than 0, 1 or 2 lands here. For example, a name of "main" gives
                // divkit_optimized_viewpool_profile_main.json inside filesDir. Only the File
                // object is returned, and the file itself is not created.
                val filesDir = context.filesDir
                val fileName = String.format("divkit_optimized_viewpool_profile_%s.json", name)
                return File(filesDir, fileName)
            }
        }
    }
}

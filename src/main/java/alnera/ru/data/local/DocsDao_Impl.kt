/*
 * Implements DocsDao over a RoomDatabase, binding and reading the three docs_data columns with
 * null handling for both URLs. The Rx methods wrap their SQL in RxRoom so it runs on subscription,
 * while deleteAll, insertOne and replaceAll run at once through performBlocking. replaceAll opens
 * a transaction and calls the interface default, whose deleteAll and insertOne dispatch back here
 * and join that transaction.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.reflect.KClass

import alnera.ru.domain.models.config.DocsData

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class DocsDao_Impl(
  private val __db: RoomDatabase,
) : DocsDao {
  private val __insertAdapterOfDocsData: EntityInsertAdapter<DocsData> = object :
      EntityInsertAdapter<DocsData>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `docs_data` (`id`,`user_agreement`,`privacy_policy`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DocsData) {
      statement.bindLong(1, entity.id.toLong())
      // An absent URL is bound as SQL NULL, because bindText takes a non-null String.
      val _tmpUserAgreementUrl: String? = entity.userAgreementUrl
      if (_tmpUserAgreementUrl == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpUserAgreementUrl)
      }
      val _tmpPrivacyPolicyUrl: String? = entity.privacyPolicyUrl
      if (_tmpPrivacyPolicyUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpPrivacyPolicyUrl)
      }
    }
  }

  public override fun getDocs(): Single<DocsData> {
    val _sql: String = "SELECT * FROM docs_data"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserAgreementUrl: Int = getColumnIndexOrThrow(_stmt, "user_agreement")
        val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt, "privacy_policy")
        // Only one step is taken, so at most the first row is mapped and any further rows are
        // ignored.
        val _result: DocsData?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserAgreementUrl: String?
          if (_stmt.isNull(_columnIndexOfUserAgreementUrl)) {
            _tmpUserAgreementUrl = null
          } else {
            _tmpUserAgreementUrl = _stmt.getText(_columnIndexOfUserAgreementUrl)
          }
          val _tmpPrivacyPolicyUrl: String?
          if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
            _tmpPrivacyPolicyUrl = null
          } else {
            _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
          }
          _result = DocsData(_tmpId,_tmpUserAgreementUrl,_tmpPrivacyPolicyUrl)
        } else {
          // With no row the block returns null, which a Single cannot emit, so subscribers get an
          // error instead of a DocsData.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The insert is deferred and runs inside a transaction only when the Completable is subscribed.
   */
  public override fun insert(docsData: DocsData): Completable = RxRoom.createCompletable(__db, false,
      true, { _connection ->
      __insertAdapterOfDocsData.insert(_connection, docsData)
    })

  public override fun update(data: DocsData): Completable {
    // Delegates to the interface's default clear-then-insert, which runs in one transaction.
    val _resultCompletable = super@DocsDao_Impl.update(data)
    return _resultCompletable
  }

  public override fun clear(): Completable {
    val _sql: String = "DELETE FROM docs_data"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM docs_data").use { _stmt ->
      _stmt.step()
    }
  }

  public override fun insertOne(data: DocsData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDocsData.insert(_connection, data)
  }

  /**
   * Trace for update(d): subscribing runs replaceAll(d) here, which opens a transaction and calls
   * the default, which runs deleteAll and then insertOne(d), so the table ends holding exactly one
   * row, d.
   */
  public override fun replaceAll(data: DocsData): Unit = performBlocking(__db, false, true) { _ ->
    super@DocsDao_Impl.replaceAll(data)
  }

  public companion object {
    /**
     * No type converters are needed, since the columns are a Long and nullable Strings.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

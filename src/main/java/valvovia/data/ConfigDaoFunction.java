/*
 * Wraps four static ConfigDao_Impl blocks as one Kotlin Function1 type. An instance keeps the DAO
 * and an index, and invoke passes both to the chosen block together with the argument cast to
 * SQLiteConnection.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.ConfigDao_Impl;

/** Runs one of the DAO's connection blocks, chosen by {@code kind}. */
public final class ConfigDaoFunction implements Function1 {
    public final int kind;
    public final ConfigDao_Impl dao;

    public ConfigDaoFunction(ConfigDao_Impl configDao_Impl, int i) {
        this.kind = i;
        this.dao = configDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 are explicit; 3 and every other value run the fourth block.
        switch (this.kind) {
            case 0:
                return ConfigDao_Impl.performFirstBlock(this.dao, (SQLiteConnection) obj);
            case 1:
                return ConfigDao_Impl.performSecondBlock(this.dao, (SQLiteConnection) obj);
            case 2:
                return ConfigDao_Impl.performThirdBlock(this.dao, (SQLiteConnection) obj);
            default:
                return ConfigDao_Impl.performFourthBlock(this.dao, (SQLiteConnection) obj);
        }
    }
}

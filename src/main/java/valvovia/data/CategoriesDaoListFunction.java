/*
 * Binds a CategoriesDao_Impl and a list to one of its two list blocks, giving a Kotlin Function1
 * that only needs the SQLiteConnection to run.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.CategoriesDao_Impl;

/** Runs one of the DAO's list blocks, chosen by {@code kind}. */
public final class CategoriesDaoListFunction implements Function1 {
    public final int kind;
    public final CategoriesDao_Impl dao;
    /**
     * Stored by reference, not copied, so changes the caller makes to the list before invoke reach
     * the block.
     */
    public final List list;

    public CategoriesDaoListFunction(CategoriesDao_Impl categoriesDao_Impl, List list, int i) {
        this.kind = i;
        this.dao = categoriesDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 runs the first list block; any other value runs the second.
        switch (this.kind) {
            case 0:
                return CategoriesDao_Impl.performFirstListBlock(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return CategoriesDao_Impl.performSecondListBlock(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}

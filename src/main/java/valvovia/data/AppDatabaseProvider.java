/*
 * Packs sixteen AppDatabase_Impl factory calls behind one Kotlin Function0 type, so each value can
 * be described by just the database and an index. Nothing is cached here: every invoke calls the
 * factory again, so any once-only behaviour must come from whoever holds this provider.
 */
package valvovia.data;

import kotlin.jvm.functions.Function0;

import alnera.ru.data.local.AppDatabase_Impl;

/** Creates one of the database's lazy values, chosen by {@code kind}. */
public final class AppDatabaseProvider implements Function0 {
    /**
     * Selector fixed at construction. Values 0 to 14 pick the matching factory, and anything else
     * picks the sixteenth.
     */
    public final int kind;
    /**
     * Passed unchanged to every factory; the provider never reads it itself.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseProvider(AppDatabase_Impl appDatabase_Impl, int i) {
        this.kind = i;
        this.database = appDatabase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch is the only mapping, so a new factory needs a new case before default.
        // Without that case its index would run the sixteenth factory; for example, kind 15 and
        // kind 20 both land in default today.
        switch (this.kind) {
            case 0:
                return AppDatabase_Impl.createFirstLazyValue(this.database);
            case 1:
                return AppDatabase_Impl.createSecondLazyValue(this.database);
            case 2:
                return AppDatabase_Impl.createThirdLazyValue(this.database);
            case 3:
                return AppDatabase_Impl.createFourthLazyValue(this.database);
            case 4:
                return AppDatabase_Impl.createFifthLazyValue(this.database);
            case 5:
                return AppDatabase_Impl.createSixthLazyValue(this.database);
            case 6:
                return AppDatabase_Impl.createSeventhLazyValue(this.database);
            case 7:
                return AppDatabase_Impl.createEighthLazyValue(this.database);
            case 8:
                return AppDatabase_Impl.createNinthLazyValue(this.database);
            case 9:
                return AppDatabase_Impl.createTenthLazyValue(this.database);
            case 10:
                return AppDatabase_Impl.createEleventhLazyValue(this.database);
            case 11:
                return AppDatabase_Impl.createTwelfthLazyValue(this.database);
            case 12:
                return AppDatabase_Impl.createThirteenthLazyValue(this.database);
            case 13:
                return AppDatabase_Impl.createFourteenthLazyValue(this.database);
            case 14:
                return AppDatabase_Impl.createFifteenthLazyValue(this.database);
            default:
                return AppDatabase_Impl.createSixteenthLazyValue(this.database);
        }
    }
}

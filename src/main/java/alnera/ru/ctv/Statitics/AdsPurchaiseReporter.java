package alnera.ru.ctv.Statitics;

/**
 * Where the user opened the purchase screens from; the screens carry it along in their arguments.
 */
public final class AdsPurchaiseReporter {
    public enum WhereUserDid {
        Menu,
        Player,
        Push,
        AdsBlock
    }
}

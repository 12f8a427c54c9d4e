/*
 * Lists five states an ad can be in, from IDLE to DESTROYED.
 */
package valvovia.ads3;

public enum AdState2 {
    IDLE,
    LOADING,
    READY,
    SHOWING,
    DESTROYED
}

package app.common;

/**
 * What a request hands its answer back to: the SDK's managers and their listeners.
 */
public interface ManagerRef {
}

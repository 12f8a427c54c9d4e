/*
 * Declares no members of its own; it only gives ManagerRef a separate type name.
 */
package app.listener;

import app.common.ManagerRef;

public interface ProgressListener extends ManagerRef {
}

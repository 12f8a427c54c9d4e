/*
 * Holds a single KeyEventManager_Factory that is created once, when this class is initialized.
 */
package valvovia.keyevents;

import alnera.ru.common.ui.keyevents.KeyEventManager_Factory;

public abstract class KeyEventManagerHolder {
    public static final KeyEventManager_Factory INSTANCE = new KeyEventManager_Factory();
}

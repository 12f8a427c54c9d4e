/*
 * Dagger factory for KeyEventManager: get delegates to newInstance, so each call builds a new
 * manager, while create returns the factory object held in KeyEventManagerHolder.INSTANCE rather
 * than making a new one.
 */
package alnera.ru.common.ui.keyevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.keyevents.KeyEventManagerHolder;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class KeyEventManager_Factory implements Factory<KeyEventManager> {
  @Override
  public KeyEventManager get() {
    return newInstance();
  }

  public static KeyEventManager_Factory create() {
    return KeyEventManagerHolder.INSTANCE;
  }

  public static KeyEventManager newInstance() {
    return new KeyEventManager();
  }
}

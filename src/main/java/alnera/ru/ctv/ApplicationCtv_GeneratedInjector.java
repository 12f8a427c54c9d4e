/*
 * Declares the entry point through which the singleton component injects ApplicationCtv.
 * @InstallIn(SingletonComponent) ties it to the application-wide component.
 */
package alnera.ru.ctv;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.components.SingletonComponent;

/**
 * Lets the component inject ApplicationCtv's members.
 */
@OriginatingElement(topLevelClass = ApplicationCtv.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ApplicationCtv_GeneratedInjector {
  void injectApplicationCtv(ApplicationCtv instance);
}

/*
 * Carries Hilt aggregated-root metadata for the application class named in its annotation, which
 * is marked with HiltAndroidApp and tied to SingletonComponent in dagger.hilt.components; the
 * class body itself is empty.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
    root = "alnera.ru.ctv.ApplicationCtv",
    originatingRoot = "alnera.ru.ctv.ApplicationCtv",
    originatingRootPackage = "alnera.ru.ctv",
    originatingRootSimpleNames = "ApplicationCtv",
    rootPackage = "alnera.ru.ctv",
    rootSimpleNames = "ApplicationCtv",
    rootAnnotation = HiltAndroidApp.class,
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent"
)
public class _alnera_ru_ctv_ApplicationCtv {
}

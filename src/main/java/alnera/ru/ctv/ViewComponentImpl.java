/*
 * Concrete view-level component that adds no members to ViewC.
 */
package alnera.ru.ctv;

public final class ViewComponentImpl extends ApplicationCtv_HiltComponents.ViewC {
}

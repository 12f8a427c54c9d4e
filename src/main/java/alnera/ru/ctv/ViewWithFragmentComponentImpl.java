/*
 * Concrete view-with-fragment component with no members beyond ViewWithFragmentC.
 */
package alnera.ru.ctv;

public final class ViewWithFragmentComponentImpl extends ApplicationCtv_HiltComponents.ViewWithFragmentC {
}

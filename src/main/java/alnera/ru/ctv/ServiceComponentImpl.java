package alnera.ru.ctv;

/**
 * Service-scoped component with no bindings of its own.
 */
public final class ServiceComponentImpl extends ApplicationCtv_HiltComponents.ServiceC {
}

/*
 * Stands in for the outside J2EE tooling API (EJB editor's item providers of the common deployment descriptor elements), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * The item providers of the common deployment descriptor elements (security roles, references): labels are the elements' names, children their contained
 * elements.
 */
public class CommonItemProviderAdapterFactoryForEJBEditor extends ReflectiveItemProviderAdapterFactory {
}

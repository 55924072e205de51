/*
 * Stands in for the outside J2EE tooling API (EJB model item providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.provider;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * The item providers of the EJB model: labels are the elements' names, children their contained
 * elements.
 */
public class EjbItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}

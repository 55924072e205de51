/*
 * Stands in for the outside J2EE tooling API (EAR deployment descriptor model item providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.application.provider;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * The item providers of the application model: labels are the elements' names, children their contained
 * elements.
 */
public class ApplicationItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}

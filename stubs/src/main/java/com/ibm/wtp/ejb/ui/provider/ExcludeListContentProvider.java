/*
 * Stands in for the outside J2EE tooling API (the EJB editor's content provider of the exclude
 * list), which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Lists the methods of the exclude list bean by bean ({@link AbstractMethodsContentProvider.EJBMethodItem}s).
 */
public class ExcludeListContentProvider extends AbstractMethodsContentProvider {

	public ExcludeListContentProvider(AdapterFactory adapterFactory) {
	}
}

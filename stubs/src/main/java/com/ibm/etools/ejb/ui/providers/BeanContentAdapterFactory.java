/*
 * Stands in for the outside J2EE tooling's content provider of the beans of an EJB jar, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.providers;

import com.ibm.etools.ejb.EJBJar;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * The enterprise beans of an EJB jar (the input).
 */
public class BeanContentAdapterFactory extends AdapterFactoryContentProvider {

	public BeanContentAdapterFactory(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object[] getElements(Object object) {
		return object instanceof EJBJar ? ((EJBJar) object).getEnterpriseBeans().toArray() : super.getElements(object);
	}
}

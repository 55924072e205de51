/*
 * Gives a tree viewer its top-level elements from the list held by a ValueObjectItemProvider
 * input. The inherited adapter-factory behaviour handles everything else.
 */
package com.ibm.etools.ejb.sbf.ui.wizard.old;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public class ValueObjectContentProvider
	extends
		 AdapterFactoryContentProvider {

	public ValueObjectContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object[] getElements(Object object) {
		// The viewer's input must be a ValueObjectItemProvider. Its list is copied into an array
		// on every call.
		return ((ValueObjectItemProvider)object).getVoList().toArray();
	}
}

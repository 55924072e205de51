/*
 * Stands in for the outside J2EE tooling's EJB editor actions on CMP attributes, which no registry
 * serves: written from their callers.
 */
package com.ibm.etools.ejb.ui.actions.standalone;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * An action on the selected CMP attributes of a bean: it changes each one, then saves the
 * descriptor.
 */
abstract class CMPAttributeAction extends BaseSelectionListenerAction {

	CMPAttributeAction(String text) {
		super(text);
	}

	/** Changes one selected attribute of its bean. */
	protected abstract void run(ContainerManagedEntity bean, CMPAttribute attribute);

	public void run() {
		Resource resource = null;
		for (Iterator it = getStructuredSelection().iterator(); it.hasNext();) {
			Object next = it.next();
			if (!(next instanceof CMPAttribute) || ((CMPAttribute) next).getContainingEntity() == null)
				continue;
			ContainerManagedEntity bean = ((CMPAttribute) next).getContainingEntity();
			if (resource == null)
				resource = bean.eResource();
			run(bean, (CMPAttribute) next);
		}
		if (resource != null)
			try {
				resource.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage());
			}
	}
}

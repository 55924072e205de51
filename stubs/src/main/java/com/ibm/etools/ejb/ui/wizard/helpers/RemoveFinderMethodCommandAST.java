/*
 * Stands in for the outside J2EE tooling's command that removes EJB 1.1 finder methods, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizard.helpers;

import com.ibm.ejs.models.base.extensions.ejbext.FinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextPackageImpl;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.ui.wizards.helpers.EJBFindersWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.helpers.RemoveFinderMethodCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Removes the finder methods of the edit model's finder descriptors from the home interfaces of
 * its bean.
 */
public class RemoveFinderMethodCommandAST extends RemoveFinderMethodCommand {

	public RemoveFinderMethodCommandAST(EJBFindersWizardEditModel editModel) {
		super(editModel);
	}

	protected List getMethodNames(EObject finder) {
		List names = new ArrayList();
		if (finder instanceof FinderDescriptor) {
			List elements = (List) finder.eGet(EjbextPackageImpl.FINDER_METHOD_ELEMENTS);
			for (int i = 0; i < elements.size(); i++)
				names.add(((MethodElement) elements.get(i)).getName());
		}
		return names;
	}
}

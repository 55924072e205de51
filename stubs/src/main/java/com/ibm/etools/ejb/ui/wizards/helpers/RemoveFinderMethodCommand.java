/*
 * Stands in for the outside J2EE tooling's command that removes finder methods, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.helpers;

import com.ibm.etools.ejb.Query;
import com.ibm.etools.ejb.QueryMethod;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;

/**
 * Removes the finder methods of the edit model's queries from the home interfaces of its bean.
 */
public class RemoveFinderMethodCommand extends AbstractCommand {

	protected final EJBFindersWizardEditModel editModel;

	public RemoveFinderMethodCommand(EJBFindersWizardEditModel editModel) {
		super("Remove Finder Method"); //$NON-NLS-1$
		this.editModel = editModel;
	}

	protected boolean prepare() {
		return editModel.getEnterpriseBean() != null;
	}

	/** The names of the finder methods of a finder (here, a query). */
	protected List getMethodNames(EObject finder) {
		List names = new ArrayList();
		QueryMethod method = finder instanceof Query ? ((Query) finder).getQueryMethod() : null;
		if (method != null)
			names.add(method.getName());
		return names;
	}

	public void execute() {
		List finders = editModel.getFinders();
		for (int i = 0; i < finders.size(); i++) {
			List names = getMethodNames((EObject) finders.get(i));
			for (int j = 0; j < names.size(); j++)
				try {
					FinderMethods.remove(editModel.getEnterpriseBean(), (String) names.get(j));
				} catch (CoreException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
		}
	}

	public boolean canUndo() {
		return false;
	}

	public void redo() {
		execute();
	}
}

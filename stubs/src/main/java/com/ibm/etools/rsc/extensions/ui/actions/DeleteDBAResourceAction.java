/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.actions;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Deletes the selected database elements (from their documents, which are saved) and workspace
 * resources.
 */
public class DeleteDBAResourceAction extends SelectionListenerAction implements IRunnableWithProgress {

	public DeleteDBAResourceAction() {
		super(RSCPlugin.getString("RSC_DELETEDBARESOURCEACTION_UI_")); //$NON-NLS-1$
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		return super.updateSelection(selection) && !selection.isEmpty();
	}

	public void run() {
		doRun();
	}

	/** Deletes what is selected; whether anything was deleted. */
	public boolean doRun() {
		try {
			run(null);
			return true;
		} catch (InvocationTargetException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	/** Deletes the selected elements and resources that still exist. */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			List elements = getSelectedNonResources();
			for (int i = 0; i < elements.size(); i++) {
				Object element = elements.get(i);
				if (!(element instanceof RDBDatabase || element instanceof RDBSchema || element instanceof RDBAbstractTable))
					continue;
				Resource resource = ((EObject) element).eResource();
				EcoreUtil.delete((org.eclipse.emf.ecore.EObject) element, true);
				if (resource != null)
					RSCPlugin.save(resource);
			}
			List resources = getSelectedResources();
			for (int i = 0; i < resources.size(); i++)
				if (((IResource) resources.get(i)).exists())
					((IResource) resources.get(i)).delete(true, monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} catch (IOException e) {
			throw new InvocationTargetException(e);
		}
	}
}

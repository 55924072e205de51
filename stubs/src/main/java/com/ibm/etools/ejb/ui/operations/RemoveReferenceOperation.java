/*
 * Stands in for the outside J2EE tooling's operation that removes references, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Removes the selected references from their beans and saves the descriptor.
 */
public class RemoveReferenceOperation extends WTPOperation {

	public RemoveReferenceOperation(RemoveReferenceDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IStructuredSelection selection = (IStructuredSelection) operationDataModel.getProperty(RemoveReferenceDataModel.STRUCTURED_SELETION);
		if (selection == null)
			return;
		Resource resource = null;
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object next = it.next();
			if (!(next instanceof EObject))
				continue;
			if (resource == null)
				resource = ((EObject) next).eResource();
			EcoreUtil.remove((EObject) next);
		}
		if (resource != null)
			try {
				resource.save(java.util.Collections.EMPTY_MAP);
			} catch (java.io.IOException e) {
				throw new InvocationTargetException(e);
			}
	}
}

/*
 * Opens a rename refactoring wizard for the single selected explorer element. If the element
 * adapts to EObject, the model-element wizard opens. Otherwise, if it adapts to IResource, the
 * resource wizard opens. The classes used as adapter keys are loaded by name once and cached in
 * static fields.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringWizardHelper;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IObjectActionDelegate;

public class RefactorRenameElementActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/** Cached EObject class, loaded on first use */
	static Class eObjectClass;

	private static final String eObject =
		"org.eclipse.emf.ecore.EObject"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// The selection must hold exactly one element, or the assertion fails.
		Assert.isTrue(getStructuredSelection().size() == 1);
		Object modelElem = getStructuredSelection().getFirstElement();
		Assert.isTrue(modelElem instanceof IBaseViewerElement);
		// eObjectClass is resolved on the first run and reused afterwards.
		EObject model =
			(EObject)((IViewerElement)modelElem).getAdapter(eObjectClass == null
				? (eObjectClass = fakeClassForName(eObject))
				: eObjectClass);
		// A non-null EObject takes precedence; the resource path is tried only when the element
		// has no model object.
		if (model != null) {
			RefactoringWizardHelper.openRenameElementWizard(
				getWorkbenchPart().getSite().getShell(), model);
		} else {
			if (modelElem instanceof IViewerElement) {
				Object resElem = modelElem;
				IResource res =
					(IResource)((IViewerElement)resElem)
						.getAdapter(resourceClass == null
							? (resourceClass = fakeClassForName(resource))
							: resourceClass);
				// If neither adapter yields an object, doRun returns without opening any wizard.
				if (res != null) {
					RefactoringWizardHelper.openRenameResourceWizard(
						getWorkbenchPart().getSite().getShell(), res);
				}

			}
		}
	}

	/** Cached IResource class, loaded on first use */
	static Class resourceClass;

	private static final String resource =
		"org.eclipse.core.resources.IResource"; //$NON-NLS-1$

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class fakeClassForName(String className) {
		// A missing class is rethrown as the unchecked NoClassDefFoundError, so the callers above
		// need no try block.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

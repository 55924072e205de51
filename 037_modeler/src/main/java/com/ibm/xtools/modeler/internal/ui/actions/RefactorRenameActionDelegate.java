/*
 * Opens the rename-resource refactoring wizard for one selected explorer element, parented on the
 * workbench part's shell. The element is adapted to IResource, whose class is loaded by name on
 * first use and cached in a static field.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.services.explorer.IResourceViewerElement;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringWizardHelper;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IObjectActionDelegate;

public class RefactorRenameActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// The assertions fail unless the selection holds exactly one element and that element is
		// an IResourceViewerElement.
		Assert.isTrue(getStructuredSelection().size() == 1);
		Object resElem = getStructuredSelection().getFirstElement();
		Assert.isTrue(resElem instanceof IResourceViewerElement);
		// resourceClass is filled on the first run and reused afterwards, so the class is loaded
		// by name only once.
		IResource res =
			(IResource)((IResourceViewerElement)resElem).getAdapter(resourceClass == null
				? (resourceClass = fakeClassForName(resource))
				: resourceClass);
		RefactoringWizardHelper.openRenameResourceWizard(getWorkbenchPart()
			.getSite().getShell(), res);
	}

	/** Cached IResource class, loaded on first use */
	static Class resourceClass;

	private static final String resource =
		"org.eclipse.core.resources.IResource"; //$NON-NLS-1$

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class fakeClassForName(String className) {
		// A missing class is rethrown as NoClassDefFoundError, which is unchecked, so callers need
		// no try block.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

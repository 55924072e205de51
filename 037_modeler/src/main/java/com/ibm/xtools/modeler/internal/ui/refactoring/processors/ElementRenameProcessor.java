package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes.ElementRenameChange;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * The model element rename refactoring processor.
 */
public class ElementRenameProcessor extends BaseRenameProcessor {

	/**
	 * The main constructor.
	 * 
	 * @param element
	 *            The element to be renamed.
	 * @param newName
	 *            The new name of the element.
	 */
	public ElementRenameProcessor(EObject element, String newName) {
		// The new name may be null here; it is set later through setNewElementName.
		super(ResourceManager.getI18NString("Refactoring.ElementRenameProcessor"), element, newName); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseRenameProcessor#getProjectNatures()
	 */
	@Override
	protected String[] getProjectNatures() throws CoreException {
		// If the element has no workspace file the array holds one null entry, which the helper
		// skips, giving no natures.
		Set projectNatures = RefactoringHelper.getProjectNatures(getResources());
		return (String[]) projectNatures.toArray(new String[projectNatures
				.size()]);
	}

	/**
	 * @return The classifier to be renamed.
	 */
	EObject getClassifier() {
		return (EObject) getObject();
	}

	/**
	 * @return A set of resources including the owning resource of the
	 *         classifier to be renamed.
	 */
	private IResource[] getResources() {
		return new IResource[] { getResource() };
	}

	/**
	 * @return The owning resource of the classifier to be renamed.
	 */
	private IResource getResource() {
		return EObjectResourceUtil.getFile(getClassifier());
	}

	/**
	 * The change renames the element with the current new name and the update-refs flag.
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
			try {
				return new ElementRenameChange(
					getClassifier(), getNewElementName(), isUpdateRefs());
			} finally {
				// The monitor is completed even when building the change throws.
				pm.done();
			}
	}
}

package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Element change to rename a model element
 */
public class ElementRenameChange extends ElementChange {

	private static final String RENAME_CHANGE = ResourceManager.getI18NString("Refactoring.ElementRenameChange"); //$NON-NLS-1$

	private String newName;

	/**
	 * Constructor
	 * 
	 * @param element the changed model element
	 * @param newName the new name
	 * @param updateRefs whether or not to update references to this element
	 */
	public ElementRenameChange(EObject element, String newName, boolean updateRefs) {
		// The label is formatted from the qualified name at construction, so it shows the name the
		// element had before the rename.
		super(MessageFormat.format(RENAME_CHANGE, new Object[]{EObjectUtil.getQName(element, true)}), new EObject[]{element}, updateRefs);
		this.newName = newName;
	}

	/**
	 * Returns the new name of the changed element
	 * 
	 * @return the new name
	 */
	private String getNewName() {
		return newName;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change doPerform(IProgressMonitor pm) throws Exception {
		// Failures are recorded as the execution status instead of being propagated to the caller.
		try {
			rename(pm);
		} catch (Exception ex) {
			setExecutionStatus(ex);
		}
		return null;
	}

	/**
	 * Perform the element rename
	 * 
	 * @param monitor the progress monitor
	 * @throws CoreException on error
	 */
	private void rename(IProgressMonitor monitor) throws CoreException {
		// Only the first element is renamed; the constructor always passes exactly one.
		EObject element = getEObjects()[0];
		String targetName = getNewName();
		EObjectUtil.setName(element, targetName);
	}

	/**
	 * Does nothing on rename
	 */
	protected void replaceStringsInUpdatedOriginalClosedModels() throws Exception {
	}
}

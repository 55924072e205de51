package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;

/**
 * Abstract java classifier (class/interface/enuemration.annotation) creating
 * command
 * 
 * 
 */
public abstract class CreateClassifierCommand extends CreateJ2SEElementCommand {
	/**
	 * Constructor
	 * 
	 * @param label
	 *		- command label
	 * @param elementInfo
	 *		- PSM elemet info
	 */
	public CreateClassifierCommand(String label, J2SEElementInfo elementInfo) {
		super(label, elementInfo);
	}

	/**
	 * Get registered page name
	 * 
	 * @return page name
	 */
	protected abstract String getPageName();

	/**
	 * Creates java classifier using the wizard
	 * 
	 * @return the created type, or null if none was created
	 */
	protected IType createClassifier() {
		// Without a wizard from doUI there is no page to read the created type from, so nothing is
		// created.
		if (wizard == null) {
			return null;
		}
		NewTypeWizardPage fPage = (NewTypeWizardPage) wizard.getPage(getPageName());
		try {
			if (finishPage(fPage.getRunnable())) {
				ICompilationUnit cu = fPage.getCreatedType().getCompilationUnit();
				// The page may hand back a working copy; the primary unit is used so the returned
				// type refers to the saved file rather than an editing buffer.
				if (cu.isWorkingCopy()) {
					cu = (ICompilationUnit) cu.getPrimaryElement();
				}
				J2SEUtil.selectAndReveal(cu.getUnderlyingResource(), JavaPlugin.getActiveWorkbenchWindow());
				// look up the created type by name in the primary compilation unit
				IType[] types = cu.getAllTypes();

				// Matching is by simple name only; if two types in the unit share that name, the
				// first one found is returned.
				for (int i = 0; i < types.length; i++) {
					if (types[i].getElementName().equals(fPage.getCreatedType().getElementName())) {
						return types[i];
					}
				}
			}

		} catch (CoreException e) {
			J2SEUtil.reportException(e);
			Trace.catching(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, CreateClassifierCommand.class,
					"createClassifier", e); //$NON-NLS-1$					
		}
		// Reached on a failed or cancelled runnable, on a CoreException, or when no type of that
		// name is found.
		return null;
	}

	/**
	 * Do undo this command: Removes java classifier related to this command
	 * based on info object stored
	 */
	protected CommandResult doUndo() {
		J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();
		SourceType sourceType = (SourceType) info.getAdapter(Object.class);
		// Nothing was recorded as created, so there is nothing to remove and undo still reports
		// success.
		if (sourceType == null) {
			return newOKCommandResult();
		}
		ICompilationUnit cu = sourceType.getCompilationUnit();
		IJavaElement[] elements = new IJavaElement[]{cu};
		try {
			// The whole compilation unit is deleted, not just the type, so any other types in that
			// file go with it.
			cu.getJavaModel().delete(elements, true, null);
		} catch (JavaModelException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "doUndo", e); //$NON-NLS-1$					
			// A failed delete yields a null result rather than an OK or cancelled one.
			return null;
		}

		return newOKCommandResult();
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}
}

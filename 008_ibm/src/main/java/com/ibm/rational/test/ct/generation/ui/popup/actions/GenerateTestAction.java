package com.ibm.rational.test.ct.generation.ui.popup.actions;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.GenerateTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Opens out a GenerateTestWizard. Allows a user to create a new test that test
 * the SUT that was selected on the Package Explorer
 * 
 */
public class GenerateTestAction extends LaunchNewWizardAction {
	/*
	 * Stores the SUT forwarded to the Wizard. It is set by the
	 * selectionChanged(IAction action, ISelection selection) method
	 */
	protected LinkedList sut = new LinkedList();

	/**
	 * Holds selected members that did not qualify, so the user can be told they were skipped.
	 */
	protected LinkedList badSelectedElements = new LinkedList();

	protected NXTWizard getInstanceOfNXTWizard(IAction action) {
		informUserOfBadSelection();

		IType [] sutArray = new IType[sut.size()];
		sut.toArray(sutArray);
		return new GenerateTestWizard(sutArray);
	}
	
	/**
	 * Notify the user that some elements in the current selection were ignored
	 */
	protected void informUserOfBadSelection() {
		// No message is shown when nothing was skipped or when nothing qualified, since then the
		// action is disabled.
		if (!badSelectedElements.isEmpty() && !sut.isEmpty()) {
			String badSelectedElementNames = "";
			for (Iterator iter = badSelectedElements.iterator(); iter.hasNext();) {
				Object element = iter.next();
				
				// Only members are named; each name goes on its own line, e.g. two skipped types
				// give "\nA\nB".
				if (element instanceof IMember) {
					IMember member = (IMember) element;
					badSelectedElementNames = new StringBuffer().append(badSelectedElementNames).
						append("\n").append(member.getElementName()).toString();
				}
			}
			CommonMessageBox.openInformationMessage(
				NXTGenerationPlugin.getString(
					"GenerateTestAction.SkippedElements_INFO_",
					badSelectedElementNames));
		}
	}

	/**
	 * Finds out the component under test (SUT) selected in the Package Explorer
	 * 
	 * @param action IAction: the user action that requires the creation of a test
	 * @param selection ISelection: a selection in the Package Explorer (or in a
	 *        Java environment)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Both lists are replaced on each selection change so results from an earlier selection
		// never carry over.
		sut = new LinkedList();
		badSelectedElements = new LinkedList();

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			for (Iterator iter = structuredSelection.iterator();iter.hasNext();) {
				Object selected = iter.next();
				analyseSelection(selected);
			}
		} 
		// Enabled when at least one element qualified; rejected elements do not disable it.
		action.setEnabled(!sut.isEmpty());
	}
	/**
	 * Analyses the given selection to check if it might be a SUT
	 * @param selected
	 */
	private void analyseSelection(Object selected) {
		if (selected instanceof ICompilationUnit) {
			ICompilationUnit cu = (ICompilationUnit) selected;
			try {
				// The primary type may be null; such a unit is then treated as not qualifying.
				IType t = cu.findPrimaryType();
				if (t != null && isComponentUnderTest(t)) {
					sut.add(t);
				} else {
					badSelectedElements.add(t);
				}
			} catch (JavaModelException e) {
				Log.error(
					NXTGenerationPlugin.getDefault(), 8005,
					"JavaModelException during the analysis of the selection");
			}
		} else if (selected instanceof IType) {
			try {
				IType t = (IType) selected;
				if (isComponentUnderTest(t)) {
					sut.add(t);
				} else {
					badSelectedElements.add(t);
				}
			} catch (JavaModelException e) {
				Log.error(
					NXTGenerationPlugin.getDefault(), 8006,
					"JavaModelException during the analysis of the selection");
			}
		} else if (selected instanceof IMember) {
			// Methods, fields and other non-type members are recorded as skipped without any
			// checks.
			badSelectedElements.add(selected);
		}
		
	}

	/**
	 * A component under test is the SUT when - it is a class AND - it is the
	 * "Primary type" (ie: it must be the only public class in the .java file) AND -
	 * it isn't abstract or an interface AND - it isn't a TestCase AND - it isn't a
	 * TestScript AND - it has no compilation error
	 * 
	 * @param selection IType: selected type in the Package explorer
	 * 
	 * @return boolean true if ITypeFound is found
	 * 
	 * @throws JavaModelException
	 */
	protected boolean isComponentUnderTest(IType selection) throws JavaModelException {
		boolean result = false;

		ICompilationUnit iCU = selection.getCompilationUnit();

		//If the selected element is a class
		if (iCU != null) {
			IType primaryType = iCU.findPrimaryType();
			
			int modifiers = selection.getFlags();
			String extendedType = selection.getSuperclassName();
			IResource selectedResource = iCU.getResource();
			
			//if there is a primary type and if it's the type selected
			boolean isPrimaryType = (primaryType != null && (primaryType.equals(selection)));
				
			//if it isn't a interface or an abstract class
			boolean isTestable = (!Flags.isAbstract(modifiers) && !Flags.isInterface(modifiers));
			
			//if it isn't a TestCase
			boolean isNotTestCase = (extendedType == null || (extendedType != null && !extendedType.endsWith("TestCase"))); 
			
			//if it isn't a TestScript
			boolean isNotTestScript = (selectedResource instanceof IFile && !BehaviorUtils.isTestScript((IFile) selectedResource)); 
			
			//if it doesn't contain compilation errors
			boolean noCompilationErrors = !(JavaModelHelper.hasCompilationErrors(iCU));

			result = isPrimaryType && isTestable && isNotTestCase && isNotTestScript && noCompilationErrors;
		}
		return result;
	}
}

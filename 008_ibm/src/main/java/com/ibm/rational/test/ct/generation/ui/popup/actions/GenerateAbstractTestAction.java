package com.ibm.rational.test.ct.generation.ui.popup.actions;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.GenerateAbstractTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Opens out a GenerateAbstractTestWizard.
 * 
 * Allows a user to create a new NXT Abstract test that tests the SUT  that was
 * selected on the Package Explorer
 * 
 *
 */
public class GenerateAbstractTestAction extends LaunchNewWizardAction {

	/*
	 * Stores the SUT forwarded to the GenerateAbstractTestWizard
	 * It is set by the selectionChanged(IAction action, ISelection selection) method
	 */
	private IType sut = null;
	
	/**
	 * Creates a GenerateAbstractTestWizard
	 * 
	 * @param action IAction: the user action that requires the creation of an abstract test. 
	 * @return NXTWizard the NXT wizard created.
	 * 
	 * @throws CoreException
	 */
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException {
		if (sut == null){
			// Log.throwException is expected to throw a CoreException, which run logs; the return
			// only satisfies the compiler.
			Log.throwException(NXTGenerationPlugin.getDefault(), "No component under test found");
			return null;
		} else {
			return new GenerateAbstractTestWizard(new IType[] { sut });
		}
	}
	
	/**
	 * Finds out the component under test (SUT) selected in the Package Explorer.
	 * In this case, allows only one element of the Package Explorer to be selected.
	 *  
	 * @param action IAction: the user action that requires the creation of an abstract test. 
	 * @param selection ISelection: a selection in the Package Explorer (or in a Java environment).
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		//Do not allow the element multiple selection: only on element of the Package Explorer can be selected.
		sut = null;
		
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// The loop stops at the first acceptable type, so at most one SUT is kept even when
			// several elements are selected.
			for 	
				(Iterator iter = structuredSelection.iterator();iter.hasNext() && (sut == null);	){
					Object selected = iter.next();
					
					if (selected instanceof ICompilationUnit) {
						ICompilationUnit cu = (ICompilationUnit) selected;
						try {
							// For a compilation unit, only its primary type is considered.
							IType t = cu.findPrimaryType();
							if (t != null && isComponentUnderTest(t))
								sut = t;
						} catch (JavaModelException e) {
							Log.error(NXTGenerationPlugin.getDefault(), 8003,
								"JavaModelException during the analysis of the selection");
						}
					}
					else if (selected instanceof IType) {
						try {
							IType t = (IType) selected;
							
							if (isComponentUnderTest(t))
								sut = t;
						} catch (JavaModelException e) {
							Log.error(
								NXTGenerationPlugin.getDefault(), 8004,
								"JavaModelException during the analysis of the selection");
						}
					}
				}
			// Enabled only for exactly one selected element that qualified; a multiple selection
			// disables the action even if it holds a valid SUT.
			action.setEnabled(structuredSelection.size() == 1 && sut != null);
		} else
			action.setEnabled(false);
	}

	/**
	 * A component under test is the SUT when 
	 * - it is a class AND
	 * - it is the "Primary type" (ie: it must be the only public class in the .java file) AND
	 * - it isn't a TestCase AND
	 * - it isn't a TestScript AND
	 * - it has no compilation error
	 *
	 * @param selection IType: selected type in the Package explorer
	 * 
	 * @return boolean true if ITypeFound is found
	 * 
	 * @throws JavaModelException
	 */
	private boolean isComponentUnderTest(IType selection) throws JavaModelException {
		boolean result = false;
		
		// Types without a compilation unit, such as binary types, are never accepted.
		ICompilationUnit iCU = selection.getCompilationUnit();
			
		//If the selected element is a class
		if (iCU != null){
			IType primaryType = iCU.findPrimaryType();
			
			String extendedType = selection.getSuperclassName();
			IResource selectedResource = iCU.getResource();
	
			//if there is a primary type and if it's the type selected
			boolean isPrimaryType =
				(primaryType != null && (primaryType.equals(selection))) ? true : false;
				
			//if it isn't a TestCase
			boolean isNotTestCase =
				(extendedType != null && ((extendedType == null) || extendedType.endsWith("TestCase")))
					? false
					: true;
	
			//if it isn't a TestScript
			boolean isNotTestScript =
				((selectedResource instanceof IFile)
					&& !BehaviorUtils.isTestScript((IFile) selectedResource))
					? true : false;
	
			//if it doesn't contain compilation errors
			boolean noCompilationErrors = !(JavaModelHelper.hasCompilationErrors(iCU));
	
			// All four conditions must hold; any compilation error in the file rejects the type.
			result = isPrimaryType && isNotTestCase && isNotTestScript && noCompilationErrors;
		}
						
		return result;
	}
}

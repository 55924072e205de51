/*
 * A popup action that is enabled only when the structured selection holds exactly one enterprise
 * bean without model errors, and remembers that bean. selectionChanged sets the shared sut field,
 * and getInstanceOfNXTWizard then builds a GenTestWiz for it. The selection callback must
 * therefore run before the wizard is requested.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.popup.actions;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards.GenTestWiz;
import com.ibm.rational.test.ct.generation.ui.popup.actions.LaunchNewWizardAction;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class GenEJBTestAction extends LaunchNewWizardAction {

	private Object sut=null;
	
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException{
		
		// With no remembered bean, Log.throwException is called; if it returns normally, control
		// falls through to the final null.
		if(sut==null)
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "No component under test found"); //$NON-NLS-1$
		else
			return new GenTestWiz(sut);
		
		return null;
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		// Reset first so a bean from an earlier selection can never keep the action enabled.
		sut=null;
		
		if(selection instanceof IStructuredSelection){
			IStructuredSelection iss=(IStructuredSelection)selection;
			Iterator it=iss.iterator();
			
			// The scan stops at the first valid bean; a CoreException for one element is logged
			// and the scan moves on.
			while(it.hasNext() && sut==null){
				Object obj=it.next();
				if( EJBModelUtility.getInstance().instanceOfEnterpriseBean(obj))
				{
					try {
						if(isComponentUnderTest(obj))
							sut=obj;
					} catch (CoreException e) {
						Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8420, "CoreException during the analysis of the selection"); //$NON-NLS-1$
					}
				}
			}
			// Two selected beans leave sut set from the first but give size 2, so the action is
			// still disabled.
			action.setEnabled(iss.size()==1 && sut!=null);
		}
		else
			action.setEnabled(false);
	}

	private boolean isComponentUnderTest(Object ejb) throws CoreException{
		// A bean qualifies exactly when the model reports no errors for it.
		return ! EJBModelUtility.getInstance().hasErrors(ejb);
	}

}

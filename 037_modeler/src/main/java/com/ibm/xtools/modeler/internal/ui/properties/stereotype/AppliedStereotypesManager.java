/*
 * Keeps a working list of the stereotypes applied to one element and of those still applicable,
 * and changes the model through commands. apply and unapply each build an
 * ApplyStereotypePropertyPageCommand, check that the affected files may be edited, run it through
 * the default CommandManager, and update both lists only on an OK status; otherwise an error
 * dialog is shown. The applicable list is built lazily on first request and is afterwards kept in
 * step by apply and unapply rather than rebuilt.
 */
package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.resources.FileChangeManager;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.commands.ApplyStereotypePropertyPageCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

public class AppliedStereotypesManager 
{
	private List appliedStereotypes;
	private List applicableStereotypes;
	private Element element;
	private static final String APPLY_STEREOTYPES = ResourceManager.getI18NString("AppliedStereotypesCollection.ApplyStereotypes"); //$NON-NLS-1$
	private static final String APPLY_STEREOTYPES_ERROR = ResourceManager.getI18NString("AppliedStereotypesCollection.ApplyStereotypesError"); //$NON-NLS-1$
	private static final String UNAPPLY_STEREOTYPES = ResourceManager.getI18NString("AppliedStereotypesCollection.UnapplyStereotypes"); //$NON-NLS-1$
	private static final String UNAPPLY_STEREOTYPES_ERROR = ResourceManager.getI18NString("AppliedStereotypesCollection.UnapplyStereotypesError"); //$NON-NLS-1$
	private static final String KEYWORD_TVS = "taggedValueSet"; //$NON-NLS-1$
	

	/**
	 * Copies the given list, so apply and unapply never change the caller's list.
	 */
	public AppliedStereotypesManager(Element element, List appliedStereotypes) 
	{
		this.appliedStereotypes = new ArrayList(appliedStereotypes.size());
		this.appliedStereotypes.addAll(appliedStereotypes);
		this.element = element;
	}
	
	/**
	 * Keeps the applicable stereotypes not yet applied; a suppressed one is kept only when the
	 * show-suppressed preference is on and it has the taggedValueSet keyword. For example, with A,
	 * B (suppressed, with the keyword) and C (suppressed, without it) applicable and A applied,
	 * the result is [B] with the preference on and empty with it off.
	 */
	private void initApplicableStereotypes(){
		applicableStereotypes = new ArrayList();
		
		boolean showSuppressed = PropertiesViewPreferenceGetter.getInstance().getShowSuppressedElements();
		
		for(Iterator itApplicable = element.getApplicableStereotypes().iterator(); itApplicable.hasNext();){
			Stereotype stereotype = (Stereotype)itApplicable.next();
			if(!appliedStereotypes.contains(stereotype)){
				if(StereotypeOperations.isSuppressed(stereotype)){
					if(showSuppressed && stereotype.hasKeyword(KEYWORD_TVS)){
						applicableStereotypes.add(stereotype);
					}
				}else{
					applicableStereotypes.add(stereotype);
				}
			}
		}
	}

	/**
	 * Computed once, so a change to the show-suppressed preference after the first call is not
	 * picked up.
	 */
	public List getApplicableStereotypes()
	{
		if(applicableStereotypes == null){
			initApplicableStereotypes();
		}
		return applicableStereotypes;
	}

	public List getAppliedStereotypes() {
		return appliedStereotypes;
	}
	
	public Element getElement(){
		return element;
	}

	public void unapply(List stereotypes) 
	{
		ICommand command = new ApplyStereotypePropertyPageCommand(UNAPPLY_STEREOTYPES,element, new ArrayList(), stereotypes);
	    if (canExecute(command))
		{
			CommandResult result = CommandManager.getDefault().execute(command);
		    if (result.getStatus().getCode() == Status.OK) {
				applicableStereotypes.addAll(stereotypes);
				appliedStereotypes.removeAll(stereotypes);
		    }
			else {
			    displayError(UNAPPLY_STEREOTYPES_ERROR, result.getStatus().getMessage());	            	            
			}
		}		
	}
	
	/**
	 * Returns the first stereotype of the list after a successful apply, or null when the list is
	 * empty, editing is refused or the command fails.
	 */
	public Stereotype apply(List stereotypes) 
	{
		if(stereotypes.size() > 0){
			ICommand command = new ApplyStereotypePropertyPageCommand(APPLY_STEREOTYPES, element, stereotypes, new ArrayList()); 
		    if (canExecute(command))
			{ 
				CommandResult result = CommandManager.getDefault().execute(command);
			    if (result.getStatus().getCode() == Status.OK) {
			    	appliedStereotypes.addAll(stereotypes);
			    	applicableStereotypes.removeAll(stereotypes);
				    return (Stereotype)stereotypes.get(0);
			    }
				else {
				    displayError(APPLY_STEREOTYPES_ERROR, result.getStatus().getMessage());	            	            
				}
			}
		}
	    
	    return null;
	}	
	
	/**
	 * Every affected object must be an IFile, or toArray throws ArrayStoreException.
	 */
	protected boolean canExecute(ICommand command)
	{
		Collection collAffected = command.getAffectedObjects();
		IFile[] files = (IFile[])collAffected.toArray(new IFile[0]);
		if (FileChangeManager.getInstance().okToEdit(files, command.getLabel()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Parents the dialog on the current display's active shell, falling back to the active
	 * workbench window's shell.
	 */
	protected void displayError(String title, String errStr)
	{
		Status status = new Status(Status.ERROR, ModelerPlugin.getPluginId(), 6, errStr, null);
		ErrorDialog.openError(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() :
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, null, status);		
	}
}

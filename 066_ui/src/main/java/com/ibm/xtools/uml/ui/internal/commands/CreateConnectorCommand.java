/*
 * Adds a user prompt to connector creation. selectExistingAssociation opens a selection dialog
 * inside a CreateOrSelectElementCommand that offers "unspecified" or "select existing". The dialog
 * accepts exactly one association whose related elements match the types of the two given
 * properties, in either order. The dialog is an anonymous subclass so that its validity check can
 * read sourceSpec and targetSpec from the enclosing call. doExecute itself only traces entry and
 * hands off to the core connector command.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

public class CreateConnectorCommand extends com.ibm.xtools.uml.core.internal.commands.CreateConnectorCommand {

	public CreateConnectorCommand(String aLabel, EObject anElementContext, EClass anElementKind, Property sourceElement, Property targetElement, Property sourcePartWPort, Property targetPartWPort, ConnectorKind kindType, Association connectorType) {
		super(aLabel, anElementContext, anElementKind, sourceElement, targetElement, sourcePartWPort, targetPartWPort, kindType, connectorType);
	}

	/**
	 * Must run on the SWT UI thread, because Display.getCurrent() is used to find the parent
	 * shell. Whatever the inner command reports as its return value is passed back as a plain
	 * Object with no type check. If the command produced no result at all, null is returned.
	 */
	public Object selectExistingAssociation(IProgressMonitor progressMonitor, Property sourceSpec, Property targetSpec){ 
			SelectElementDialog dialog = new SelectElementDialog(Display.getCurrent().getActiveShell(), new CommonLabelProvider()) {
				
				/*
				 * only a single association matching the source and target types is valid
				 */
				protected boolean isValidSelection(List currentSelectedElements) {
					// Exactly one selected element is required, so an empty or multiple selection
					// disables the choice before any type test runs.
					if(currentSelectedElements.size()==1){
						Object obj =  currentSelectedElements.get(0);
						if(obj != null && obj instanceof Association){
							if(isAppropriateAssociation((Association)obj))
								return true;
						}
							
					}
					return false;
				}
				
				// The association's first related element is taken as one end and the second as
				// the other. A one-element association uses that element for both ends. Example:
				// related elements [A, B] with sourceSpec typed B and targetSpec typed A. The
				// first branch fails because A is not B. The second branch then matches A to the
				// target type and B to the source type, so the result is true. An association with
				// no related elements is rejected.
				protected boolean isAppropriateAssociation(Association assoc){
					Object assocSource = null;
					Object assocTarget = null;
					EList elements = assoc.getRelatedElements();
					if (elements.size()>0){
						// when there is only one end for the relationship
						if (elements.size()==1){
							assocSource=elements.get(0);
							assocTarget=assocSource;
						}
						// when there are 2 ends for the relationship
						else if (elements.size()>1){
							assocSource=elements.get(0);
							assocTarget=elements.get(1);
						}
						// The property types are read on every validation call, so they reflect
						// the properties' current state while the dialog is open.
						Type sourceType = sourceSpec.getType();
						Type targetType = targetSpec.getType();
						
						//	check if the association is appropriate
						if (assocSource.equals(sourceType))
						{
							if (assocTarget.equals(targetType))
								return true;
						}
						else if (assocSource.equals(targetType)){
							if (assocTarget.equals(sourceType))
								return true;		
						}
						
										
						}
					return false;
				}
				
				// Every element is reported as displayable, so the dialog's tree filter never
				// hides a branch.
				protected boolean isDisplayableRuleRecursive(EObject element) {
					return true;
				}
			};
			
			// These two entries are the only choices the inner command offers; no option to create
			// a new association is listed.
			List content = new ArrayList();
			content.add(CreateOrSelectElementCommand.UNSPECIFIED);
			content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
			
			CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
					Display.getCurrent().getActiveShell(), content);
			
			// The title comes from the localized resource bundle through its key.
			String dialogTitle = ResourceManager.getI18NString("SelectCompatibleAssociationType.title");
			dialog.setDialogTitle(dialogTitle);
						
			getElementCmd.setSelectElementDialog(dialog);
			getElementCmd.execute(progressMonitor);
			// A command that produced no result yields null here rather than a cancelled status.
			if(getElementCmd.getCommandResult() != null){
				Object getElementResult = getElementCmd.getCommandResult()
				.getReturnValue();
				return getElementResult;
			}
			return null;
		}

	/**
	 * Adds only an entry trace; connector creation is left entirely to the core command.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING,
			"CreateConnectorCommand.doExecute Entering"); //$NON-NLS-1$
		return super.doExecute(progressMonitor);
	}

}

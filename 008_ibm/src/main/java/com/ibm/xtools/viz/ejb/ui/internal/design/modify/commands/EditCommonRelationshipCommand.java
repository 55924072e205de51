/*
 * Lets the user edit an EJB relationship in a wizard dialog, choosing the wizard by the
 * relationship's runtime type. An EJBRelation gets an EJBRelationshipDataModel and
 * RelationshipWizardWTP, and an EjbRelationship gets the Ejb11 data model and wizard. Both models
 * are filled the same way: the project name, a first-time flag, the EJB jar of the first role's
 * source entity, and then the relationship itself for editing. The dialog's return code decides
 * between a cancelled result and an OK result. getAffectedObjects adds the relationship's resource
 * file to the base set.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.operations.EJBRelationshipDataModel;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipDataModel;
import com.ibm.etools.ejb.ui.wizards.Ejb11RelationshipWizardAST;
import com.ibm.etools.ejb.ui.wizards.RelationshipWizardWTP;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;

public class EditCommonRelationshipCommand extends AbstractPSMElementCommand {
	/**
	 * Replaced from the element info on every execute.
	 */
	protected CommonRelationship psmElement = null;
	protected IProject currentProject = null;
	
	public EditCommonRelationshipCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Edit_Common_Relationship"), 
				psmElementInfo);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, 
			"EditCMPRelationshipCommand.doExecute - Entering"); //$NON-NLS-1$
		PSMElementInfo psmElementInfo = getPSMElementInfo();
		
		this.psmElement = (CommonRelationship) psmElementInfo.getPsmElement(); 
		// Looked up on every execute; the value is not cached between runs.
		this.currentProject = 
			ProjectUtilities.getProject(this.psmElement);
		WTPOperationDataModel model = null;
		IWizard wizard = null;
		
		if (this.psmElement instanceof EJBRelation) {
			EJBRelation rel = (EJBRelation) this.psmElement;
			model = new EJBRelationshipDataModel();
			// Properties are set by string key. The project name, first-time flag and EJB jar all
			// go in before setUpDataModelForEdit loads the relationship.
			model.setProperty("EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
				this.currentProject.getName());
			
			EJBRelationshipDataModel ejbModel = (EJBRelationshipDataModel) model;
			ejbModel.setBooleanProperty("EJBRelationshipDataModel.IS_FIRST_TIME", true); //$NON-NLS-1$
			// The jar is reached through the first common role's source entity, so the
			// relationship needs a first role with a source entity at this point.
			ejbModel.setProperty("EJBRelationshipDataModel.EJB_JAR", //$NON-NLS-1$
				this.psmElement.getFirstCommonRole().getSourceEntity().getEjbJar());
			ejbModel.setUpDataModelForEdit(rel);
			wizard = new RelationshipWizardWTP(model);
		}
		else if (this.psmElement instanceof EjbRelationship) {
			EjbRelationship rel = (EjbRelationship) this.psmElement;
			// Follows the same steps as the EJBRelation branch, using the Ejb11 model's own
			// property keys.
			model = new Ejb11RelationshipDataModel();
			model.setProperty("EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
					this.currentProject.getName());
			
			Ejb11RelationshipDataModel ejbModel = (Ejb11RelationshipDataModel) model;
			ejbModel.setBooleanProperty("Ejb11RelationshipDataModel.IS_FIRST_TIME", true); //$NON-NLS-1$
			ejbModel.setProperty("Ejb11RelationshipDataModel.EJB_JAR", //$NON-NLS-1$
				this.psmElement.getFirstCommonRole().getSourceEntity().getEjbJar());
			ejbModel.setUpDataModelForEdit(rel);
			wizard = new Ejb11RelationshipWizardAST(model);
		}
		
		WizardDialog dialog = 
			new WizardDialog(EJBUIUtil.getShell(), wizard);
		
		// create() builds the dialog's controls before open() shows it.
		dialog.create();
		
		// On cancel the monitor is flagged and a cancelled result is returned. Any other return
		// code gives an OK result, and this command makes no further changes.
		if (dialog.open() == Window.CANCEL) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
				"EditCMPRelationshipCommand.doExecute - Exiting"); //$NON-NLS-1$
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		else {		
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
				"EditCMPRelationshipCommand.doExecute - Exiting"); //$NON-NLS-1$
			return newOKCommandResult();
		}
	}

	public Collection getAffectedObjects() {
		List objs = new ArrayList();
		
		objs.addAll(super.getAffectedObjects());
		IFile file = 
			EJBUtil.getEResourceFile((EObject) getPSMElementInfo().getPsmElement());
		
		if (file != null)
			objs.add(file);
		
		// Returns the shared empty list when nothing was collected.
		return objs.isEmpty() ?
				Collections.EMPTY_LIST :
				objs;
	}
}

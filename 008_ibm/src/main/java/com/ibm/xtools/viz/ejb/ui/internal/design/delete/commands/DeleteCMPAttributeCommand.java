/*
 * Removes a CMP attribute in two halves: the outer command destroys the UML Property in the visual
 * model, and the nested CodeProviderPortion resolves the same element through its VizRef to the
 * EJB CMPAttribute and removes it with the remove-persistent-attribute action. The portion takes
 * its VizRef in its constructor, so its doExecute works without the Property itself. The outer
 * command declares itself neither undoable nor redoable.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ui.actions.standalone.RemovePersistentAttributeAction;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.Property;

/**
 * Delete CMP Attribute command
 */
public class DeleteCMPAttributeCommand extends AbstractModelCommand {
	
	protected Property attribute = null;

	/**
	 * Constructor
	 * 
	 * @param attr
	 */
	public DeleteCMPAttributeCommand(Property attr) {
		super(EJBResourceManager.getI18NString("Command.Delete_CMP_Attribute"), null); //$NON-NLS-1$
		attribute = attr;

	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) 
	{
		// Only the UML element is destroyed here; the EJB-side attribute is removed by
		// CodeProviderPortion.
		EObjectUtil.destroy(attribute);
		return newOKCommandResult();
	}

	public boolean isUndoable()  {
		return false;
	}	
	
	public boolean isRedoable()  {
		return false;
	}		
	
	/**
	 * Removes the CMP attribute from the EJB model.
	 */
	public static class CodeProviderPortion extends AbstractCommand 
	{
		private VizRef vr;

	/**
	 * Constructor
	 * 
	 * @param attribute
	 */
	public CodeProviderPortion(Property attribute) {
		super(EJBResourceManager.getI18NString("Command.Delete_CMP_Attribute")); //$NON-NLS-1$
		// The cast requires the Property to be an IVizElement; any other Property fails with
		// ClassCastException when the portion is constructed.
		this.vr  = ((IVizElement)attribute).getVizRef(); 


	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) 
	{
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteCMPAttributeCommand.doExecute - Entering"); //$NON-NLS-1$

		// Resolves the stored reference back to the EJB-side element; the cast fails if it
		// resolves to anything other than a CMPAttribute.
		CMPAttribute cmpAttr = (CMPAttribute)VizRefManager.resolveToPSMElement(vr);
		RemovePersistentAttributeAction action = RemovePersistentAttributeAction.getInstance();
		// The action comes from getInstance(), so its selection is set to this attribute just
		// before run(), which then acts on that selection.
		action.selectionChanged(new StructuredSelection(cmpAttr));
		action.run();
			
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteCMPAttributeCommand.doExecute - Exiting"); //$NON-NLS-1$
			
		return newOKCommandResult();
	}
	}	
}

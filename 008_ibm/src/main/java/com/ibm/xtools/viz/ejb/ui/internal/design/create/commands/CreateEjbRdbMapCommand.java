/*
 * Opens a wizard that maps an EJB to relational tables, then adapts each mapped table for
 * visualization. doExecute only traces and calls redo. doRedo resolves the bean from the info's
 * viz ref and shows Ejb2DataWizard in a WizardDialog. On OK it finds the bean's mapper by bean
 * name and adapts every table in the mapper's RDB end. Cancelling the dialog gives a cancelled
 * result. The command reports that it can be neither undone nor redone.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MappingVizAdapter;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.Ejb2DataWizard;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Creates a Ejb2Data mapping connector between an entity and an RDB table.
 * 
 */

public class CreateEjbRdbMapCommand
		extends AbstractPSMElementCommand {

	protected String sourceBeanName = null;

	/**
	 * Holds the viz ref of the bean to be mapped. The getter's name is used as written.
	 */
	public static class EjbRdbMapInfo
			extends PSMElementInfo {

		private VizRef sourceVizRef = null;

		public EjbRdbMapInfo(VizRef sourceVizRef) {
			this.sourceVizRef = sourceVizRef;
		}

		public VizRef getSourseVizRef() {
			return sourceVizRef;
		}
	}

	public CreateEjbRdbMapCommand(EjbRdbMapInfo info) {
		super(EJBResourceManager.getI18NString("Command.Create_EJB_Relation"), //$NON-NLS-1$
				info);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateEjbRdbMapCommand.doExecute - Entering"); //$NON-NLS-1$

		// All the work, including the dialog, happens in doRedo.
		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateEJBRelationCommand.doExecute - Exiting"); //$NON-NLS-1$

		return getCommandResult();
	}

	protected CommandResult doRedo() {

		// The cast relies on the constructor having been given an EjbRdbMapInfo.
		EjbRdbMapInfo ejbrdbMapInfo = (EjbRdbMapInfo)getPSMElementInfo();
		EnterpriseBean bean = (EnterpriseBean)VizRefManager
				.resolveToPSMElement(ejbrdbMapInfo.getSourseVizRef());

		Ejb2DataWizard wizard = new Ejb2DataWizard(bean);
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(bean));
		WizardDialog wizardDialog = new WizardDialog(EJBUIUtil.getShell(),
				wizard);
		// The dialog is created before it is opened, so the wizard's pages exist when it is shown.
		wizardDialog.create();

		int returnCode = wizardDialog.open();

		if (returnCode == Dialog.OK) {
			RDBEjbMapper ejbMapper = wizard.getEJBRDBDocRoot()
					.findMapperForEJB(bean.getName());
			// When there is no mapper, or it has no RDB end, the result is OK and nothing is
			// adapted.
			if (null == ejbMapper) {
				return newOKCommandResult();
			} else {
				if (null == ejbMapper.getRDBEnd()) {
					return newOKCommandResult();
				}

				List rdbEnd = ejbMapper.getRDBEnd();
				int counter = 0;
				// Each table is adapted in list order. For two tables t0 and t1, the PSM element
				// is set to t0, t0 is adapted, and the element is set to t0; then it is set to t0
				// again, t1 is adapted, and the element is set to t1. After the loop the element
				// is the last table.
				while (rdbEnd.size() > counter) {
					RDBTable table = (RDBTable)rdbEnd.get(counter++);
					getPSMElementInfo().setPsmElement(rdbEnd.get(0));
					MappingVizAdapter.getInstance().adaptEjbRdb(bean, table,
							ejbMapper);
					getPSMElementInfo().setPsmElement(table);
				}
			}
			return newOKCommandResult();
		} else {
			// Any return code other than OK, such as closing or cancelling the wizard, is reported
			// as cancelled.
			return newCancelledCommandResult();
		}

	}

	/**
	 * With both methods returning false, the command stack offers neither undo nor redo for this
	 * command.
	 */
	public boolean isRedoable() {
		return false;
	}

	public boolean isUndoable() {
		return false;
	}

}

/*
 * Lets the user add a security role to an EJB jar through a wizard, then records the new role as
 * this command's element. doExecute resolves the jar from the VizRef in SecurityRoleInfo, seeds an
 * AddSecurityRoleOperationDataModel with the jar's project name, and opens the wizard on it. Once
 * the wizard closes, the role is looked up by the name the user entered. The data model is kept in
 * a field so doRedo can run its default operation again, which means doExecute must run before
 * doRedo has anything to replay.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands;

import com.ibm.etools.common.ui.wizards.AddSecurityRoleWizard;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.common.operations.AddSecurityRoleOperationDataModel;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;

public class CreateSecurityRoleCommand extends AbstractPSMElementCommand {
	/**
	 * Carries only a reference to the target jar; the created role is filled in later through
	 * setPsmElement.
	 */
	public static class SecurityRoleInfo extends PSMElementInfo {
		private VizRef jarVizRef = null;
		
		public SecurityRoleInfo(VizRef jarVizRef) {
			this.jarVizRef = jarVizRef;
		}
		
		public VizRef getJarVizRef() {
			return jarVizRef;
		}
	}
	
	/**
	 * Stays null until doExecute builds it; while it is null, doRedo does nothing and just returns
	 * an OK result.
	 */
	protected AddSecurityRoleOperationDataModel model = null;
	
	public CreateSecurityRoleCommand(SecurityRoleInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("CreateSecurityRole.Text"), psmElementInfo);
	}
	
	protected CommandResult doExecute(IProgressMonitor pm) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateSecurityRoleCommand.doExecute - Entering");
		
		SecurityRoleInfo psmElementInfo = (SecurityRoleInfo)getPSMElementInfo();
		// The cast assumes the VizRef resolves to an EJBJar, whose project name seeds the data
		// model below.
		EJBJar jar = (EJBJar)VizRefManager.resolveToPSMElement(psmElementInfo.getJarVizRef());
		
        model = new AddSecurityRoleOperationDataModel();
        model.setProperty("EditModelOperationDataModel.PROJECT_NAME",
        		ProjectUtilities.getProject(jar).getName());
        AddSecurityRoleWizard wizard = new AddSecurityRoleWizard(model);
        WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
        // On cancel the exit trace is still written, so entering and exiting traces pair up, and
        // the monitor is flagged cancelled before a cancelled result goes back.
        if (dialog.open() == Dialog.CANCEL) {
    		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
    				"CreateSecurityRoleCommand.doExecute - Exiting");
    		pm.setCanceled(true);
            return newCancelledCommandResult();
        }
        
        // For example, a role entered as "Manager" is fetched with getSecurityRoleNamed("Manager")
        // from the jar's assembly descriptor and becomes the element this command produced.
        String roleName = model.getStringProperty("AddSecurityRoleOperationDataModel.ROLE_NAME");
        SecurityRole role = jar.getAssemblyDescriptor().getSecurityRoleNamed(roleName);
        psmElementInfo.setPsmElement(role);
        
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateSecurityRoleCommand.doExecute - Exiting");
        return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"CreateSecurityRoleCommand.doRedo");

        if (model != null) {
            WTPOperation operation = model.getDefaultOperation();
            if (operation != null) {
                IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(operation);
                try {
                    // Runs on the UI thread (fork false) with cancel allowed; errors are only
                    // traced, and an OK result is returned either way.
                    new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false, true, runnable);
                } catch (InvocationTargetException x) {
            		Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
                } catch (InterruptedException x) {
            		Trace.trace(UMLEjbUIPlugin.getDefault(), x.toString());
                }
            }
        }
		
		return newOKCommandResult();
	}
}

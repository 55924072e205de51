/*
 * Runs a traceability analysis over every open model. setup shows TraceAnalysisDialog, parented to
 * the active shell or else the workbench window's shell, and stops unless the user confirms with
 * OK. doRun builds a TraceabilityAnalysisCommand from the open models and the dialog's settings
 * and Java projects, then runs it with the progress monitor. A status that is not OK is shown in
 * an error dialog. The dialog field carries the user's choices from setup to doRun.
 */
package com.ibm.xtools.traceability.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.commands.TraceToJavaClassesCommand;
import com.ibm.xtools.traceability.internal.commands.TraceabilityAnalysisCommand;
import com.ibm.xtools.traceability.internal.dialogs.TraceAnalysisDialog;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Get open models and invoke TraceabilityAnalysisCommand
 */

public class TraceabilityAnalysisAction extends AbstractModelActionDelegate
    implements
        IObjectActionDelegate,
        IWorkbenchWindowActionDelegate
{

    private TraceAnalysisDialog traceAnalysisDialog;


    public boolean setup()
    {
        traceAnalysisDialog = new TraceAnalysisDialog((Display.getDefault().getActiveShell() != null
            ? Display.getDefault().getActiveShell()
            : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()),
            TraceToJavaClassesCommand.isEnabled());
        // Cancelling returns false, so super.setup is not reached.
        if (traceAnalysisDialog.open() != Window.OK)
        {
            return false;
        }
        return super.setup();
    }


    protected void doRun(IProgressMonitor progressMonitor)
    {
        
        // The run is skipped when isSetup reports false, so the dialog's settings are not read
        // before setup has completed.
        if (!isSetup())
            return;
        
        // get open models
        List models = TraceabilityHelper.getOpenModels();

        // run command
        CommandResult result = getCommandManager().execute(
            new TraceabilityAnalysisCommand(
                TraceResourceManager.getI18NString("TraceAnalysisDialog.TraceabilityAnalysis"), //$NON-NLS-1$ 
                models,
                traceAnalysisDialog.getSettings(),
                traceAnalysisDialog.getJavaProjects()), progressMonitor);

        if (!result.getStatus().isOK())
            openErrorDialog(result.getStatus());

        // Cleanup
        TraceToJavaClassesCommand.clearRelationships();
    }


    public WorkIndicatorType getWorkIndicatorType()
    {
        return WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
    }

}

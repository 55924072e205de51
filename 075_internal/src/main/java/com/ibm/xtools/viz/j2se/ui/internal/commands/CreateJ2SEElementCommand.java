package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.PlatformUI;

/**
 *  Base command that creates an element in the java model.
 */
public abstract class CreateJ2SEElementCommand extends AbstractPSMElementCommand{
    //wizard shown by doUI
    protected INewWizard wizard = null;
    
    /**
     * The context is the diagram element the command works on; it is required and cannot be
     * changed after construction.
     */
    public static class J2SEElementInfo extends PSMElementInfo {
        private EObject context = null;
        
        public J2SEElementInfo(EObject context) {
           if(context == null) {
               // A null context is rejected here so later calls to getContext never return null.
               throw new IllegalArgumentException();
           }
           this.context = context;
        }           
        
        public EObject getContext() {
            return context;
        }
        
    }    
    
    public CreateJ2SEElementCommand(
        String label,
        J2SEElementInfo elementInfo) {
        super(label, elementInfo);
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        //put up the appropriate wizard and block
        if(!doUI()) {
            // Marking the monitor cancelled lets the caller see a cancel as well as the result.
            progressMonitor.setCanceled(true);
            return newCancelledCommandResult();
        }

        //create the element into the model
        redo();
        
        return getCommandResult();
    }
    
    /**
     * Shows the UI for the creation of the element
     * 
     * @return true if UI completed in an OK state
     */
    protected abstract boolean doUI();
    
    
    /**
     * Finishes the the work for the wizard pages.  This happens before the wizard
     * does the actual creation of the java element.
     * @param runnable dispatch job that should be finished
     * @return true if the job is completed.
     */
    
    protected boolean finishPage(IRunnableWithProgress runnable) {
        // Wrapping the runnable as a workspace modify operation batches its resource changes into
        // one workspace operation.
        IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(runnable);
        try {
            IRunnableContext context = new ProgressMonitorDialog(J2SEUtil.getShell());
            // Forking is false, so the runnable runs in the UI thread, which the wizard page code
            // needs; the dialog is cancelable.
            context.run(false, true, op);
        } catch (InvocationTargetException e) {
        	Trace.catching(UMLJDTUIPlugin.getDefault(),
    				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, CreateJ2SEElementCommand.class, "finishPage", e); //$NON-NLS-1$
            Shell shell = J2SEUtil.getShell();
            String title = NewWizardMessages
                    .NewElementWizard_op_error_title;
            String message = NewWizardMessages
                    .NewElementWizard_op_error_message;
            // Runnable failures are shown to the user; an interruption (cancel) fails quietly.
            ExceptionHandler.handle(e, shell, title, message);
            return false;
        } catch (InterruptedException e) {
        	Trace.catching(UMLJDTUIPlugin.getDefault(),
    				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, CreateJ2SEElementCommand.class, "finishPage", e); //$NON-NLS-1$
            return false;
        }
        return true;
    }


    /**
     * Pops up the wizard
     * 
     * @param selectionToPass Selection which will initialize the wizard.
     *  
     * @return Whether the GUI side of this command executed successfully.
     */
    protected boolean popUpWizard(IStructuredSelection selectionToPass) {
        //wizard cannot be null.
        Assert.isNotNull(wizard);
    
        boolean retVal = true;
        IWorkbench workbench = PlatformUI.getWorkbench();
        // init must be called before the dialog is built so pages are set up from the selection.
        wizard.init(workbench, selectionToPass);
    
        // create the wizard dialog
        Shell parent = workbench.getActiveWorkbenchWindow().getShell();
        WizardDialog dialog = new WizardDialog(parent, wizard);
        dialog.create();
        PlatformUI.getWorkbench().getHelpSystem().setHelp(dialog.getShell(),
            "org.eclipse.ui.new_wizard_shortcut_context"); //$NON-NLS-1$
    
        // open the wizard dialog
        dialog.open();
        // Only CANCEL is treated as a failed UI step; any other return code counts as success.
        if (dialog.getReturnCode() == Window.CANCEL) {
            // user pressed cancel button.
            retVal = false;
        }
        return retVal;
    }    
}

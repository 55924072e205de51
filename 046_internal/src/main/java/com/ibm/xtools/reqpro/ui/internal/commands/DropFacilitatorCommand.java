package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Implements a composite command that displays the appropriate dialog
 * or error message. It is used only to link or create artifacts
 * during a drop operation.
 * 
 */
public class DropFacilitatorCommand extends CompositeCommand {
    
    private String _errorMessage;
    
    /**
     * Creates a Composite Command specialized for handling drag and drops.
     * This command displays appropriate dialogs and error messages, when
     * appropriate.

     * @param name the name displayed to the user.
     * @param errorMessage the error message displayed to the user.
     * 
     */    
    public DropFacilitatorCommand(String name, String errorMessage) {
        super(name);
        _errorMessage = errorMessage;
    }
    
    /**
     * Executes the DropFacilitatorCommand.
     */
    public void execute(IProgressMonitor progressMonitor) {
        // The composite runs first; its combined result is inspected afterwards, so this command
        // shows its own dialog and callers pass false for selection.
        super.execute(progressMonitor);
        IStatus status = getCommandResult().getStatus();
        if (!status.isOK()) {
            // Same handling as in executeCommand: code 6 refreshes the link decorations instead of
            // showing an error.
            if (status.getCode() == 6) {
                LinkedElementDecorator.updateDecoration(null);
            } else {
                ErrorUtil.openError(_errorMessage, status.getException());
            }
        }
    }
}

/*
 * Deletes every selected item that adapts to an EObject with a single DestroyEObjectCommand,
 * without sorting by element kind, and shows an error dialog when the command's status is not OK.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.commands.DestroyEObjectCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Contributed action that deletes the selected elements from the model.
 */
public class DeleteFromModelActionDelegate extends AbstractModelActionDelegate implements IObjectActionDelegate {
	protected void doRun(IProgressMonitor progressMonitor) {
        List elements = new ArrayList();
        for(Iterator i = getStructuredSelection().iterator(); i.hasNext(); ) {
            // Items whose adapter returns no EObject are skipped rather than failing the whole
            // deletion.
            EObject element = (EObject)((IAdaptable)i.next()).getAdapter(EObject.class);
            if(element != null) {
                elements.add(element);
            }
        }
        
        ICommand cmd = new DestroyEObjectCommand(getLabel(), elements);
        CommandResult result = getCommandManager().execute(cmd);
        // Any status that is not OK, warnings included, opens the error dialog with that status.
        if(!result.getStatus().isOK()) {
            openErrorDialog(result.getStatus());
        }
    }
}

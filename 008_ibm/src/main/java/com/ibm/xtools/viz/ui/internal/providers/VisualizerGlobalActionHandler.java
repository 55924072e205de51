/*
 * Handles the global print action for the visualizer. canHandle reports true only for the PRINT
 * id. getCommand prints immediately through VisualizerPrintActionHelper and returns null for every
 * id, so it never yields a command object.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.viz.ui.internal.printing.VisualizerPrintActionHelper;

public final class VisualizerGlobalActionHandler
        extends AbstractGlobalActionHandler {

    public ICommand getCommand(IGlobalActionContext cntxt) {
        ICommand command = null;

        String actionId = cntxt.getActionId();
        if(actionId.equals(GlobalActionId.PRINT) ) {            
            VisualizerPrintActionHelper helper = new VisualizerPrintActionHelper();
            // Printing happens inside getCommand itself, using the currently active part.
            helper.doPrint(cntxt.getActivePart());
        } 
           
        return command;
    }
    
    private boolean canPrint(){
        return true;
    }

    public boolean canHandle(IGlobalActionContext cntxt) { 	
        // The one-element array starts as false, so any id other than PRINT is refused.
        final boolean[] result = new boolean[1]; 
        String actionId = cntxt.getActionId();        
        if(actionId.equals(GlobalActionId.PRINT) ) {
            result[0] = canPrint();
        }       
        return result[0];
    }
}

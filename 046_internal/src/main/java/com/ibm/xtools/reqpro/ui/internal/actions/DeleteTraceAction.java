/*
 * Deletes the trace relationship between two requirements. updateEnabledState must run first: it
 * looks up the relationship between the two given requirements, keeps it in a field and enables
 * the action only when one exists. doRun then deletes that stored relationship through the default
 * command manager and reports a failed status with ErrorUtil.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.core.internal.commands.delete.DeleteRelationshipCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

public class DeleteTraceAction extends BusyAction
{
    /**
     * Set by each updateEnabledState call; null when the two requirements have no relationship.
     */
    private RpRelationship traceRelationship;
    
    public DeleteTraceAction()
    {
        setText(ResourceManager.getI18NString("DeleteTraceAction.text")); //$NON-NLS-1$
        setToolTipText(ResourceManager.getI18NString("DeleteTraceAction.toolTip")); //$NON-NLS-1$
        setEnabled(false);
    }

    public void doRun()
    {    
        DeleteRelationshipCommand command = new DeleteRelationshipCommand(traceRelationship);
        CommandResult result = CommandManager.getDefault().execute(command);
        if (!result.getStatus().isOK()) {
            ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_DeleteTraceAction.Error.text"), //$NON-NLS-1$
                                result.getStatus().getException());
        }
    }
    
    public void updateEnabledState(RpRequirement requirement1, RpRequirement requirement2){
        // Replaced on every call, so doRun deletes the relationship found by the latest update.
        traceRelationship = RequirementUtil.getRelationship(requirement1, requirement2);
        if (traceRelationship != null) {
            setEnabled(true);  
        } else {
          setEnabled(false);
        }
    }

}

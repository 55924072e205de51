/*
 * One class backs two actions: built with true it marks the trace relationship between two
 * requirements as suspect, and built with false it clears that flag. updateEnabledState must be
 * called before doRun, because it looks up the relationship and stores it in traceRelationship.
 * doRun then wraps that relationship in a SetRelationshipSuspectnessCommand and executes it
 * through the default CommandManager. A non-OK result opens an error dialog showing the status's
 * exception.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRelationshipSuspectnessCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

public class ToggleSuspectAction extends BusyAction
{
   private RpRelationship	traceRelationship;
   /**
    * Fixed at construction; it chooses the label, the flag value passed to the command and the
    * enablement rule.
    */
   private boolean			markSuspect;

   public ToggleSuspectAction(boolean markSuspect)
   {
      this.markSuspect = markSuspect;
      if (markSuspect)
      {
         this.setText(ResourceManager.getI18NString("ToggleSuspectAction.MarkSuspect.text")); //$NON-NLS-1$
         this.setToolTipText(ResourceManager.getI18NString("ToggleSuspectAction.MarkSuspect.toolTip")); //$NON-NLS-1$
      }
      else
      {
         this.setText(ResourceManager.getI18NString("ToggleSuspectAction.ClearSuspect.text")); //$NON-NLS-1$
         this.setToolTipText(ResourceManager.getI18NString("ToggleSuspectAction.ClearSuspect.toolTip")); //$NON-NLS-1$
      }

      // Disabled until updateEnabledState finds a relationship whose state this action would
      // change.
      this.setEnabled(false);
   }

   public void doRun()
   {
      SetRelationshipSuspectnessCommand command = null;

      if (isMarkSuspectAction())
      {
         command = new SetRelationshipSuspectnessCommand(traceRelationship, true);
         CommandResult result = CommandManager.getDefault().execute(command);
         // An error dialog opens only on a non-OK status; a successful command gives no feedback
         // here.
         if (!result.getStatus().isOK())
         {
            ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_ToggleSuspectAction.MarkSuspect.Error.text"), result.getStatus().getException()); //$NON-NLS-1$
         }
      }
      else if (isClearSuspectAction())
      {
         // The clear branch sends false, so the command removes the suspect flag.
         command = new SetRelationshipSuspectnessCommand(traceRelationship, false);
         CommandResult result = CommandManager.getDefault().execute(command);
         if (!result.getStatus().isOK())
         {
            ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_ToggleSuspectAction.ClearSuspect.Error.text"), result.getStatus().getException()); //$NON-NLS-1$
         }
      }
   }

   public void updateEnabledState(RpRequirement itemRpReq, RpRequirement traceRpReq)
   {
      // Overwritten on every call, so doRun acts on the relationship from the latest update; it is
      // null when the two requirements have no relationship.
      traceRelationship = RequirementUtil.getRelationship(itemRpReq, traceRpReq);

      if (traceRelationship != null)
      {
         // Enabled only when running would change the flag: for example, the clear action is
         // enabled for a suspect relationship, and the mark action is disabled for one.
         if (isClearSuspectAction() && traceRelationship.isSuspect())
         {
            this.setEnabled(true);
         }
         else if (isMarkSuspectAction() && !traceRelationship.isSuspect())
         {
            this.setEnabled(true);
         }
         else
         {
            this.setEnabled(false);
         }
      }
      else
      {
         this.setEnabled(false);
      }
   }

   /**
    * The two helpers are exact complements, so doRun always takes exactly one of its branches.
    */
   private boolean isClearSuspectAction()
   {
      return !markSuspect;
   }

   private boolean isMarkSuspectAction()
   {
      return markSuspect;
   }

}

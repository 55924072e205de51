/*
 * Action that shows the trace view for a single requirement selected in a given viewer. Callers
 * keep its enabled state current by passing selections to updateEnabledState. When run, it asks
 * the workbench to show the trace view, then gets the view instance through the static
 * getCurrentReqProTraceView accessor rather than from showView's return value. It then loads the
 * viewer's current selection into that view's tree.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ShowReqProTraceAction extends Action
{

   private StructuredViewer		structuredViewer;

   public ShowReqProTraceAction(StructuredViewer viewer)
   {
      super();
      this.structuredViewer = viewer;

      this.setText(ResourceManager.getI18NString("ShowReqProTraceAction.text")); //$NON-NLS-1$
      this.setToolTipText(ResourceManager.getI18NString("ShowReqProTraceAction.toolTip")); //$NON-NLS-1$

      // Starts disabled until a caller passes a suitable selection to updateEnabledState.
      this.setEnabled(false);
   }

   public void run()
   {
      ReqProTraceView view = getReqProTraceView();
      if (view != null)
      {

         // The selection is read again from the viewer when the action runs, not taken from the
         // last updateEnabledState call; this step checks only its size, not its element type.
         IStructuredSelection inputSelection = (IStructuredSelection) structuredViewer.getSelection();
         if (inputSelection.size() == 1){
            // The same single-element selection is both the tree input and the tree selection, and
            // then every level of the tree is expanded.
            view.getTreeViewer().setInput(inputSelection);
            view.getTreeViewer().setSelection(inputSelection);
            view.getTreeViewer().expandAll();
         }
      }
   }

   private ReqProTraceView getReqProTraceView()
   {
      try
      {
         // Opens or activates the view by its id; the value showView returns is not used.
         PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceView"); //$NON-NLS-1$
      }
      catch (PartInitException e)
      {
         ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(ShowReqProTraceAction.class, "getReqProTraceView", e); //$NON-NLS-1$
         // A null result makes run return without doing anything.
         return null;
      }

      return ReqProTraceView.getCurrentReqProTraceView();
   }

   public void updateEnabledState(IStructuredSelection selection)
   {
      boolean isEnabled = false;

      // Enabled only for exactly one element that is an RpRequirement; for example, two selected
      // requirements leave the action disabled.
      if (selection.size() == 1
            && selection.getFirstElement() instanceof RpRequirement)
      { 
         isEnabled = true;
      }
      
      this.setEnabled(isEnabled);
   }

}

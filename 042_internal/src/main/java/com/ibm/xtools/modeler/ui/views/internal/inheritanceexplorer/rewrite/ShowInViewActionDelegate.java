/*
 * Model action that takes the selected elements, opens the view whose id equals this action's id,
 * and asks that view to select and reveal them. Entry and exit are traced; the work runs through
 * doRun as the base delegate defines it.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.ISetSelectionTarget;

public class ShowInViewActionDelegate
    extends AbstractModelActionDelegate
    implements IObjectActionDelegate
{

    protected void doRun(IProgressMonitor progressMonitor)
    {
        Trace.trace(ModelerUIViewsPlugin.getDefault(),
            ModelerDebugOptions.METHODS_ENTERING,
            "ShowInViewActionDelegate.doRun Entering"); //$NON-NLS-1$
        // Converts the structured selection into the element list handed to the target view.
        List elements =
            InheritanceExplorerUtil.getIElements(getStructuredSelection());
        // With no usable elements, no view is opened and the exiting trace line is not written.
        if (elements.isEmpty())
        {
            return;
        }

        // The action id doubles as the view id, so the action must be declared with the id of the
        // view it targets.
        IViewPart view = WorkbenchPartActivator.showView(getAction().getId());
        // A view that cannot take a selection is still shown, but nothing is selected in it.
        if (view != null && view instanceof ISetSelectionTarget)
        {

            ISelection selection = new StructuredSelection(elements);
            ((ISetSelectionTarget) view).selectReveal(selection);
        }
        Trace.trace(ModelerUIViewsPlugin.getDefault(),
            ModelerDebugOptions.METHODS_EXITING,
            "ShowInViewActionDelegate.doRun Exiting"); //$NON-NLS-1$
    }
}

/*
 * Opens the model element behind a shape. The edit part's view is resolved to its semantic
 * element. When that element is a viz element, its viz reference feeds an open command.
 * understandsRequest and getOpenCommand follow the same chain of checks: host, view, semantic
 * element and viz reference. The first uses the command only to test whether it can run. The
 * second returns the command wrapped in a proxy.
 */
package com.ibm.xtools.viz.ui.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.commands.OpenVizElementCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;

public class OpenVizElementEditPolicy extends OpenEditPolicy {

    public boolean understandsRequest(Request req) {
        // Only requests the parent open policy accepts go on to the viz-specific checks. Any other
        // request is refused at once.
        boolean understands = super.understandsRequest(req);
        //check if editpart has vizref - if not, won't understand this request
        if (understands) {
            EditPart editPart = getHost();
            if (editPart != null && (editPart instanceof IGraphicalEditPart)) {
                IGraphicalEditPart graphEPart = (IGraphicalEditPart) editPart;
                IView view = graphEPart.getView();
                if (view != null) {
                    // A null view or semantic element, or an element that is not a viz element,
                    // ends at the closing return false.
                    EObject element = view.resolveSemanticElement();
                    if (element != null && (element instanceof IVizElement)) {
                        IVizElement vizElement = (IVizElement) element;

                        VizRef vr = vizElement.getVizRef();
                        if (vr != null) {
                            OpenVizElementCommand command = new OpenVizElementCommand(vr);
                            // The request is understood only if the open command built from this
                            // reference could run now.
                            return command.isExecutable();
                        } else {
                            // A viz element without a reference fails the assertion, so a missing
                            // reference surfaces as an exception rather than a plain false.
                            Assert.isTrue(false); //VizAdapter could not provide a vizref for the given vizElement
                        }
                    }
                }
            }
        }
        // Reached when the parent refuses the request or when any link in the host, view and
        // element chain is missing.
        return false;
    }

    protected Command getOpenCommand(Request request) {
        EditPart editPart = getHost();
        if (editPart != null && (editPart instanceof IGraphicalEditPart)) {
            IGraphicalEditPart graphEPart = (IGraphicalEditPart) editPart;
            IView view = graphEPart.getView();
            if (view != null) {
                EObject element = view.resolveSemanticElement();
                if (element != null && (element instanceof IVizElement)) {
                    IVizElement vizElement = (IVizElement) element;

                    VizRef vr = vizElement.getVizRef();
                    if (vr != null) {
                        OpenVizElementCommand command = new OpenVizElementCommand(vr);
                        // Wrapped in the proxy so the open command is returned as a GEF command.
                        return new EtoolsProxyCommand(command);
                    } else {
                        // Same assertion as in understandsRequest. A viz element with no reference
                        // throws here instead of yielding null.
                        Assert.isTrue(false); //VizAdapter could not provide a vizref for the given vizElement
                    }
                }
            }
        }
        return null;
    }
}

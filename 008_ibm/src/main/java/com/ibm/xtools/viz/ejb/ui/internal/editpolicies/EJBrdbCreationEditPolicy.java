/*
 * Creation policy that passes view-only creation requests to the host's parent edit part, while
 * requests that create both a view and an element follow the inherited handling. setHost requires
 * an IGraphicalEditPart so that host() can cast without further checks.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;

public class EJBrdbCreationEditPolicy extends CreationEditPolicy {

    public void setHost(EditPart host) {
        // The assertion fails for any other host type, which keeps the cast in host() valid.
        Assert.isTrue(host instanceof IGraphicalEditPart);
        super.setHost(host);
    }

    protected IGraphicalEditPart host() {
        return (IGraphicalEditPart) getHost();
    }

    /**
     * @see CreationEditPolicy#getCreateCommand
     */
    public Command getCreateCommand(final CreateViewRequest request) {
        // Only the view descriptors are copied into a fresh request, which is routed through the
        // host's target lookup; the result is null when no edit part accepts it.
        CreateViewRequest newRequest = new CreateViewRequest(
                request.getViewDescriptors());
        EditPart editPart = getHost().getTargetEditPart(newRequest);
        if (editPart == null)
            return null;
        return editPart.getCommand(newRequest);
    }

    public EditPart getTargetEditPart(Request request) {
        // view-only creation requests are handled by the parent
        if (request instanceof CreateViewRequest
                && !(request instanceof CreateViewAndElementRequest)) {
            return host().getParent();
        }
        return super.getTargetEditPart(request);
    }
}

/*
 * Turns an association connector back into attribute rows when a "show_as_alternate_view" request
 * arrives; any other request goes to the default edit policy. The connector's semantic element
 * decides what is toggled. For a Property, the source shape's "AttributeCompartment" toggle is
 * given false. For an Association, each end attribute owned by the source or target element is
 * toggled with true in its own shape. Executable toggles are gathered into one composite, followed
 * by the connector's own delete command.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.commands.ToggleShowAsAlternateViewPropertyCommand;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

public class ShowAsAttributeEditPolicy extends AbstractEditPolicy {

    /**
     * Returns a command to handle the "show_as_alternate_view" request on an
     * association connector.
     *
     * A {@link ToggleShowAsAlternateViewPropertyCommand} is returned to set the
     * "alternate view" property of corresponding attribute, together with a
     * command to delete the connector.
     *
     * @param request
     *            The request that must have a "show_as_alternate_view"
     *            {@link Request#getType type}.
     * @return the command
     */
    @Override
    public Command getCommand(Request request) {
        if ("show_as_alternate_view".equals(request.getType())) { //$NON-NLS-1$
            return getShowAsAttributeCommand();
        }
        return super.getCommand(request);
    }

    /**
     * The host is cast to ConnectionEditPart, so this policy only works on a connector whose
     * source and target are graphical edit parts; the request itself is not needed.
     */
    private Command getShowAsAttributeCommand() {

        // The connector's own semantic element picks the branch below; any other element type
        // leaves the composite empty and leads to a null result.
        EObject eObject = ((IGraphicalEditPart) getHost()).getView().resolveSemanticElement();
        IGraphicalEditPart sourceEP = (IGraphicalEditPart) ((ConnectionEditPart) getHost()).getSource();
        IGraphicalEditPart targetEP = (IGraphicalEditPart) ((ConnectionEditPart) getHost()).getTarget();
        EObject sourceEObject = sourceEP.getView().resolveSemanticElement();
        EObject targetEObject = targetEP.getView().resolveSemanticElement();

        ICommand cmd;
        CompositeCommand cc = new CompositeCommand(UMLDiagramResourceManager.getI18NString("Commands.ShowAsAttribute")); //$NON-NLS-1$

        // Here the connector stands for a single attribute, so only the source shape's compartment
        // is touched, with the flag argument false.
        if (eObject instanceof Property) {
            // This is to hide a direct property by unsetting
            // the alternate view property

            cmd = new ToggleShowAsAlternateViewPropertyCommand(//
                    sourceEP.getView(), new EObjectAdapter(eObject), "AttributeCompartment", false); //$NON-NLS-1$
            // Toggles that cannot execute are skipped rather than failing the whole composite.
            if (cmd.isExecutable()) {
                cc.compose(cmd);
            }
        } //if

        else if (eObject instanceof Association) {
            // This is to collapse the association type attributes.

            Property attribute = UMLElementUtil.getAttributeOwnedByElement((Association) eObject, sourceEObject);
            // Null when the source element owns no end of the association; that side is then
            // skipped and only the target side may be toggled.
            if (attribute != null) {
                cmd = new ToggleShowAsAlternateViewPropertyCommand(sourceEP.getView(), new EObjectAdapter(attribute), "AttributeCompartment", true); //$NON-NLS-1$
                if (cmd.isExecutable()) {
                    cc.compose(cmd);
                }
            }

            // The same lookup is repeated for the target element, so a two-way association can
            // restore an attribute row in each shape.
            attribute = UMLElementUtil.getAttributeOwnedByElement((Association) eObject, targetEObject);
            if (attribute != null) {
                cmd = new ToggleShowAsAlternateViewPropertyCommand(targetEP.getView(), new EObjectAdapter(attribute), "AttributeCompartment", true); //$NON-NLS-1$
                if (cmd.isExecutable()) {
                    cc.compose(cmd);
                }
            }
        } //else if							

        // The connector is deleted only when at least one toggle was composed; otherwise null is
        // returned and the connector stays.
        if (!cc.isEmpty()) {
            // Delete the connector
            GroupRequest deleteReq = new GroupRequest("delete"); //$NON-NLS-1$
            // The delete request goes to the host connector itself; if it returns null or cannot
            // execute, the toggles still run and the connector remains.
            Command c = getHost().getCommand(deleteReq);

            if ((c != null) && c.canExecute()) {
                cc.compose(new XtoolsProxyCommand(c));
            }

            // The composite is wrapped so it can be returned as a GEF command.
            return new EtoolsProxyCommand(cc);
        } else {
            return null;
        }

    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    @Override
    public boolean understandsRequest(Request request) {
        if ("show_as_alternate_view".equals(request.getType())) { //$NON-NLS-1$
            return true;
        }
        return super.understandsRequest(request);
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#getTargetEditPart(org.eclipse.gef.Request)
     */
    @Override
    public EditPart getTargetEditPart(Request request) {
        // Makes this connector the target of any request type it understands, so
        // "show_as_alternate_view" is routed here.
        if (understandsRequest(request)) {
            return getHost();
        }
        return super.getTargetEditPart(request);
    }
}

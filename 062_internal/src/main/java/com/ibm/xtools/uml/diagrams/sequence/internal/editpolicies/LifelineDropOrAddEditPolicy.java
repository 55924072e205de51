/*
 * Turns objects dropped on a lifeline into commands that change the lifeline's type.
 * getDropCommand converts the bounds request and hands it to getDropObjectsCommand. That method
 * walks the dropped objects and collects one command for each EObject into a compound.
 * getDropElementCommand picks that command by the element's kind. Interactions get a command built
 * from the host edit part and the request, while Types and ConnectableElements get one built from
 * the Lifeline the host view resolves to. The host must be a LifelineEditPart whose view resolves
 * to a Lifeline, or the casts fail.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.TypedElementDropOnLifelineCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.DropInteractionOnLifelineCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Type;

/**
 * Drop policy for a Lifeline: dropping an Interaction, a Type or a ConnectableElement
 * on a Lifeline changes the Lifeline's type.
 */
public class LifelineDropOrAddEditPolicy
        extends DragDropEditPolicy {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropCommand
     * (org.eclipse.gef.requests.ChangeBoundsRequest)
     */
    protected Command getDropCommand(ChangeBoundsRequest request) {
        // Both drop paths end in the same per-object loop, so a bounds drop and an objects drop on
        // a lifeline build identical commands.
        return getDropObjectsCommand(castToDropObjectsRequest(request));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropObjectsCommand
     * (com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
     */
    protected Command getDropObjectsCommand(DropObjectsRequest request) {
        CompoundCommand cm = new CompoundCommand();
        for (Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
            Object obj = elements.next();
            // Objects that are not EObjects are skipped, so a mixed selection still yields
            // commands for its model elements.
            if (obj instanceof EObject) {
                EObject element = (EObject) obj;
                // Unsupported EObjects give a null command here, and GEF's CompoundCommand.add
                // ignores null, so they add nothing.
                cm.add(getDropElementCommand(element, request));
            }
        }
        // GEF's unwrap returns UnexecutableCommand.INSTANCE when nothing was added, the single
        // command when exactly one was added, and the compound otherwise. Dropping one Type
        // therefore yields that Type's proxy, wrapped in both proxy layers.
        return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropElementCommand
     * (org.eclipse.emf.ecore.EObject, com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
     */
    protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
        // The lifeline is resolved before the branch even though the Interaction path does not use
        // it; it is passed only to the Type and ConnectableElement commands.
        Lifeline lifeline = (Lifeline) ((IGraphicalEditPart) getHost()).getView()
                .resolveSemanticElement();
        // In UML2 an Interaction is also a Type, so this test must come before the Type test or
        // interactions would take the plain type-change path.
        if (element instanceof Interaction) {
            DropInteractionOnLifelineCommand dropInteractionOnLifelineCommand = new DropInteractionOnLifelineCommand(
                    "Changing Type", (Interaction) element, (LifelineEditPart) getHost(), request); //$NON-NLS-1$
            return new EtoolsProxyCommand(dropInteractionOnLifelineCommand);
        } else if (element instanceof Type) {
            TypedElementDropOnLifelineCommand typedElementDropOnLifelineCommand = new TypedElementDropOnLifelineCommand(
                    "Changing Type", lifeline, (Type) element); //$NON-NLS-1$
            return new EtoolsProxyCommand(typedElementDropOnLifelineCommand);
        } else if (element instanceof ConnectableElement) {
            // Same command class as the Type branch, but built with the ConnectableElement through
            // its other constructor.
            TypedElementDropOnLifelineCommand typedElementDropOnLifelineCommand = new TypedElementDropOnLifelineCommand(
                    "Changing Type", lifeline, (ConnectableElement) element); //$NON-NLS-1$
            return new EtoolsProxyCommand(typedElementDropOnLifelineCommand);
        }
        // Any other EObject gets no command, and the caller's compound then skips it.
        return null;
    }
}

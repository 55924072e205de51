/*
 * Turns objects dropped onto a lifeline into commands that change what the lifeline is typed by or
 * represents. Each dropped EObject is passed to getDropElementCommand, which builds a
 * typed-element drop command against the host's lifeline. The per-element commands are gathered
 * into one compound command and wrapped in two proxy layers. Objects that are not EObjects, and
 * EObjects that are neither a Type nor a ConnectableElement, add nothing.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.TypedElementDropOnLifelineCommand;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Type;

public class DropOnLifelineEditPolicy extends DragDropEditPolicy {

    @Override
    protected Command getDropCommand(ChangeBoundsRequest request) {
        // Plain drag moves go through the same path as object drops, so both kinds of request
        // yield the same command.
        return getDropObjectsCommand(castToDropObjectsRequest(request));
    }

    @Override
    protected Command getDropObjectsCommand(DropObjectsRequest request) {
        CompoundCommand cm = new CompoundCommand();
        for (Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
            Object obj = elements.next();
            if (obj instanceof EObject) {
                EObject element = (EObject) obj;
                // A null result for an unsupported element is passed to add, which GEF's
                // CompoundCommand ignores, so such elements drop out without error.
                cm.add(getDropElementCommand(element));
            }
        }
        // unwrap returns the lone command when exactly one was added, and an unexecutable command
        // when none were, so a drop made only of unsupported objects is refused.
        return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap()));
    }

    protected Command getDropElementCommand(EObject element) {
        // Assumes the host's view resolves to a Lifeline; every element of one drop is applied to
        // this same lifeline.
        Lifeline lifeline = (Lifeline) ((IGraphicalEditPart) getHost()).getView()
                .resolveSemanticElement();
        // Types are tested first; a Type and a ConnectableElement go to different constructors of
        // the same command class.
        if (element instanceof Type) {
            TypedElementDropOnLifelineCommand typedElementDropOnLifelineCommand = new TypedElementDropOnLifelineCommand(
                    "Changing Type", lifeline, (Type) element);
            return new EtoolsProxyCommand(typedElementDropOnLifelineCommand);
        } else if (element instanceof ConnectableElement) {
            TypedElementDropOnLifelineCommand typedElementDropOnLifelineCommand = new TypedElementDropOnLifelineCommand(
                    "Changing Type", lifeline, (ConnectableElement) element);
            return new EtoolsProxyCommand(typedElementDropOnLifelineCommand);
        }

        return null;

    }

}

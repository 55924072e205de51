/*
 * Accepts interactions dropped onto an interaction occurrence. Drop requests are cast to
 * drop-objects requests, and each dropped EObject gets its own element command, gathered in a
 * CompoundCommand. The compound is unwrapped, so one child is returned directly, and then wrapped
 * in an Xtools proxy and an Etools proxy. Only Interaction elements yield an
 * InteractionDropOnOccurrenceCommand, which pairs the host's semantic InteractionOccurrence with
 * the dropped interaction; other elements yield null.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.InteractionDropOnOccurrenceCommand;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;

public class OccurrenceDropEditPolicy
    extends DragDropEditPolicy
{

    /**
     * A fixed command label, not looked up through the resource manager as the other policies do.
     */
    private final String label = "Drop Interaction";

    /**
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
     */
    protected Command getDropCommand(ChangeBoundsRequest request)
    {
        return getDropObjectsCommand(castToDropObjectsRequest(request));
    }

    /**
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropObjectsCommand(com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
     */
    protected Command getDropObjectsCommand(DropObjectsRequest request)
    {
        CompoundCommand cc = new CompoundCommand();
        EObject semElement = null;
        // Objects that are not EObjects are skipped without adding anything to the compound.
        for (Iterator itor = request.getObjects().iterator(); itor.hasNext();)
        {
            Object o = itor.next();
            if (o instanceof EObject)
            {
                semElement = (EObject) o;
                cc.add(getDropElementCommand(semElement));
            }
        }

        // If nothing was added, CompoundCommand.unwrap gives GEF's unexecutable command, so the
        // drop is refused.
        return new EtoolsProxyCommand(new XtoolsProxyCommand(cc.unwrap()));
    }

    /**
     * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropElementCommand(org.eclipse.emf.ecore.EObject)
     */
    protected Command getDropElementCommand(EObject semElement)
    {
        if (semElement instanceof Interaction)
        {
            // The host's semantic element is cast to InteractionOccurrence, so this policy expects
            // to sit on an interaction occurrence edit part.
            InteractionDropOnOccurrenceCommand drpCmd = new InteractionDropOnOccurrenceCommand(
                label, (InteractionOccurrence) ((IGraphicalEditPart) getHost())
                    .getView().resolveSemanticElement(),
                (Interaction) semElement);
            return new EtoolsProxyCommand(drpCmd);
        }
        else
        {
            return null;
        }
    }

}

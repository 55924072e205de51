/*
 * Turns operations dropped onto a message in a communication diagram into commands that bind the
 * operation to that message. getDropObjectsCommand walks the dropped objects and asks
 * getDropElementCommand for a command for each EObject. It gathers the results into one compound
 * command wrapped in two proxy layers. A non-operation, a host with no resolved message, a return
 * message, or an operation that InteractionUtil does not accept yields no command.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.DropOnMessageCommand;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;

public class DropOnMessageEditPolicy extends DragDropEditPolicy {

    @Override
    protected Command getDropCommand(ChangeBoundsRequest request) {
        // Drag moves reuse the object-drop path.
        return getDropObjectsCommand(castToDropObjectsRequest(request));
    }

    protected Command getDropElementCommand(EObject element) {
        if (element instanceof Operation) {
            Operation operation = (Operation) element;
            Message message = (Message) ((IGraphicalEditPart) getHost()).getView()
                    .resolveSemanticElement();
            // An unresolved host element leaves no message to change, so this drop contributes
            // nothing.
            if (message == null) {
                return null;
            }
            if (InteractionUtil.isReturnMessage(message)) {                
                return null;
            }
            // The drop goes ahead only when canDropOperation answers Boolean.TRUE; any other
            // answer refuses it.
            if(InteractionUtil.canDropOperation(message, operation)==Boolean.TRUE){
                DropOnMessageCommand dropOnMessageCommand = new DropOnMessageCommand(message,
                    (Operation) element);
                return new EtoolsProxyCommand(dropOnMessageCommand);
            }
        }
        return null;
    }

    @Override
    protected Command getDropObjectsCommand(DropObjectsRequest request) {
        CompoundCommand cm = new CompoundCommand();
        for (Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
            Object obj = elements.next();
            if (obj instanceof EObject) {
                EObject element = (EObject) obj;
                // Null results are ignored by CompoundCommand.add, and after unwrap an empty
                // compound becomes an unexecutable command, so the drop is refused.
                cm.add(getDropElementCommand(element));
            }
        }
        return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap()));
    }

}

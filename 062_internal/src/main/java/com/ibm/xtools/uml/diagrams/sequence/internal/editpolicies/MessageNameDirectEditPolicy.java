/*
 * Handles direct editing of a message's label; requests that are not combobox edits go to the
 * label policy unchanged. For a combobox edit, the chosen entry comes from the request's values
 * map, keyed by the cell editor's integer value, and defaults to NEW_OPERATION when there is no
 * cell editor. A named element other than the current signature becomes the message's new
 * signature through DropOnMessageCommand. The new-operation and new-signal markers run the same
 * command with a null element, and any other value gives no command.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.LabelDirectEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.DropOnMessageCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.ComboboxEditRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.ComboboxEditManager;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.NamedElement;

public class MessageNameDirectEditPolicy
    extends LabelDirectEditPolicy
{

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.LabelDirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
     */
    protected Command getDirectEditCommand(final DirectEditRequest request)
    {

        if (!(request instanceof ComboboxEditRequest))
            return super.getDirectEditCommand(request);

        Object newValue = ComboboxEditManager.NEW_OPERATION;

        // The label's grandparent edit part is taken to be the message whose signature is edited.
        final MessageEditPart editPart = (MessageEditPart) getHost()
            .getParent().getParent();

        Message message = (Message) editPart.getView().resolveSemanticElement();

        ComboboxEditRequest req = (ComboboxEditRequest) request;

        if (req.getCellEditor() != null)
        {
            Integer index = (Integer) req.getCellEditor().getValue();
            newValue = req.getValuesMap().get(index);
        }

        // Choosing the signature the message already has gives no command.
        if (newValue instanceof NamedElement
            && message.getSignature() != newValue)
        {
            return new EtoolsProxyCommand(
                new DropOnMessageCommand(
                    SequenceDiagramResourceMgr.getInstance().getString(
                        "ChangeMessageSignature"), message,
                    (NamedElement) newValue));
        }
        else
        {

            if (newValue == ComboboxEditManager.NEW_OPERATION
                || newValue == ComboboxEditManager.NEW_SIGNAL)
            {
                DropOnMessageCommand cmd = new DropOnMessageCommand(
                    SequenceDiagramResourceMgr.getInstance().getString(
                        "ChangeMessageSignature"), message, null);

                return new EtoolsProxyCommand(cmd);
            }
        }

        return null;
    }

    protected void showCurrentEditValue(DirectEditRequest request)
    {
        // Combobox requests show no current value here; only other requests go to the superclass.
        if (!(request instanceof ComboboxEditRequest))
            super.showCurrentEditValue(request);

    }
}

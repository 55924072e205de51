/*
 * Handles show-related-elements requests for viz shapes. It claims such a request only when at
 * least one handler exists for the selected shapes. getCommand then copies the request into a
 * viz-specific request and sends it back through the host edit part. The shapes recorded on the
 * viz request are passed back to the original request.
 */
package com.ibm.xtools.viz.ui.internal.editpolicies;

import com.ibm.xtools.presentation.internal.requests.ShowRelatedElementsRequest;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.requests.ShowVizRelatedElementsRequest;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class ShowVizElementsEditPolicy
        extends AbstractEditPolicy {

    public boolean understandsRequest(Request request) {
        // The request type is matched by string. A request of this type is cast to
        // ShowRelatedElementsRequest, so it must be that class.
        if ("show_related_elements".equals(request.getType())) { //$NON-NLS-1$
            ShowRelatedElementsRequest sreRequest = (ShowRelatedElementsRequest) request;
            final List handlers = ShowVizRelatedElementsCommand
                    .getShowVizRelatedElementsHandlers(sreRequest.getSelectedShapes());
            // An empty handler list means no viz handler applies to the selection, so the request
            // is not claimed.
            if (handlers.size() > 0) {
                return true;
            }
        } else if ("showhide_relationships".equals(request.getType())) //$NON-NLS-1$
            return false;

        // Every other type, including show/hide relationships, is refused.
        return false;
    }

    /**
     * If the request is intended for us, returns the command to accomplish the
     * request. Otherwise, returns null since our only request is the SHOW_RELATED_REQUEST
     * 
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        if ("show_related_elements".equals(request.getType())) { //$NON-NLS-1$
            ShowRelatedElementsRequest sreRequest = (ShowRelatedElementsRequest) request;
            final List handlers = ShowVizRelatedElementsCommand
                    .getShowVizRelatedElementsHandlers(sreRequest.getSelectedShapes());
            if (handlers.size() > 0) {
                // Copies every option of the original request. The final argument is passed as
                // null.
                ShowVizRelatedElementsRequest vizRequest = new ShowVizRelatedElementsRequest(
                        sreRequest.getSelectedShapes(), sreRequest.getRelationshipsToShow(),
                        sreRequest.isExpandIndefinite(), sreRequest.getExpandLevel(),
                        sreRequest.getUseIncoming(), sreRequest.getUseOutgoing(),
                        sreRequest.getUseFilter(), null);

                // The host edit part routes the new request to its own edit policies to produce
                // the command.
                Command retCommand = getHost().getCommand(vizRequest);
                // Read after the command is built, so any new shapes recorded during that step
                // reach the caller through the original request.
                sreRequest.setRelatedShapes(vizRequest.getNewShapes());
                return retCommand;
            }
        }
        // For other request types, or when there are no handlers, GEF's base policy returns null.
        return super.getCommand(request);
    }
}

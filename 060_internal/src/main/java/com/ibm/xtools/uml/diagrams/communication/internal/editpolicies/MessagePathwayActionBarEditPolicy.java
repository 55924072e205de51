/*
 * Fills the action bar over a communication diagram element with creation tools chosen by the
 * host's semantic element. An interaction host gets a lifeline tool. A connector host gets forward
 * and reverse message tools and shows its bar at the hover point. For any other element, or none,
 * this method adds nothing.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Interaction;

public class MessagePathwayActionBarEditPolicy extends ActionBarEditPolicy {

    public MessagePathwayActionBarEditPolicy() {
        super();
    }
    /**
     * bVal sets whether the bar appears where the mouse hovers.
     */
    public MessagePathwayActionBarEditPolicy(boolean bVal) {
        super();
        setIsDisplayAtMouseHoverLocation(bVal);
    }

	protected void fillActionDescriptors() {
	    EObject theElement = ((IGraphicalEditPart)getHost()).getView().resolveSemanticElement();
        if (theElement == null) {
            return;
        }
        
        
        if (theElement instanceof Interaction) {
            addActionBarDescriptor(UMLType.LIFELINE_2_0, IconService.getInstance().getIcon(UMLType.LIFELINE_2_0));
        }
        else if (theElement instanceof Connector) {
            // Connector hosts always show at the hover point and in connector mode, overriding the
            // choice made in the constructor.
            setIsDisplayAtMouseHoverLocation(true);
            setHostIsConnector(true);
        	addActionBarDescriptor(UMLType.MESSAGE_FWD, IconService.getInstance().getIcon(UMLType.MESSAGE_FWD));
        	addActionBarDescriptor(UMLType.MESSAGE_REV, IconService.getInstance().getIcon(UMLType.MESSAGE_REV));
        }
    }

}

/*
 * Supplies the action-bar "add" button that creates an interaction operand inside a combined
 * fragment. createTargetRequest always builds a view-and-element creation request for
 * UMLType.INTERACTIONOPERAND, not for the element type given to the constructor, and looks up the
 * node view class by name only once. isCommandEnabled limits the button on combined fragments to
 * those in edit mode with an alt, seq, par or strict operator.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.tools.AddUMLActionBarTool;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.InteractionOperator;

/**
 * Tool implementation for adding an interaction operand to a combined fragment.
 */
public class AddOperandActionBarTool
        extends AddUMLActionBarTool {

    public AddOperandActionBarTool(EditPart epHost, IElementType elementType) {
        super(epHost, elementType);
    }

    protected Request createTargetRequest() {
    	CreateComponentElementRequest elementAdapter = new CreateComponentElementRequest(
    			UMLType.INTERACTIONOPERAND);
    	ElementDescriptor ed = new ElementDescriptor(elementAdapter);
		// The view class is resolved on first use and kept in the static nodeViewClass, so later
		// requests from any instance skip the reflective lookup.
		CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(
				new ViewAndElementDescriptor(ed,
						(nodeViewClass != null) ? nodeViewClass
								: (nodeViewClass = getNodeViewClass())));
		return createViewAndElementRequest;
    }

    private static Class getNodeViewClass() {
		return getClass("com.ibm.xtools.presentation.internal.view.INodeView"); //$NON-NLS-1$
	}
    
	/**
	 * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so the failure
	 * reaches the caller without any checked-exception handling.
	 */
	private static Class getClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

    private static Class nodeViewClass;
    
    
    protected Command getCommand() {
        return super.getCommand();
    }
    
    public boolean isCommandEnabled() {
        
        // For a combined fragment target the answer is decided here and super.isCommandEnabled()
        // is never asked. For example, a loop or opt fragment returns false even in edit mode,
        // while an alt fragment in edit mode returns true.
        if (getTargetEditPart() instanceof CombinedFragmentEditPart) {
        	CombinedFragmentEditPart combFrag = (CombinedFragmentEditPart) getTargetEditPart();
            
            if (!combFrag.isEditModeEnabled()) {
                return false;
            }
        	if(combFrag.getInteractionOperatorType() != InteractionOperator.ALT_LITERAL &&
    				 combFrag.getInteractionOperatorType() != InteractionOperator.SEQ_LITERAL &&
    				 combFrag.getInteractionOperatorType() != InteractionOperator.PAR_LITERAL &&
    				 combFrag.getInteractionOperatorType() != InteractionOperator.STRICT_LITERAL){
        		return false;
        	}
            return true;
        }
        return super.isCommandEnabled();

    }    
}

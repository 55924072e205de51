package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AddStructureActionBarEditPolicy;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * UML2 Structure Diagram Edit Part.
 */
public class StructureDiagramEditPart extends MachineDiagramEditPart {
	/**
	 * Use the given <code>sourceView</code> to create or re-create
	 * a Structure Diagram edit part.
	 * @param sourceView the diagram view
	 */
	public StructureDiagramEditPart(IDiagramView sourceView) {
		super(sourceView);
	}
	
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(
			"ActionBarEditPolicy", //$NON-NLS-1$
			new AddStructureActionBarEditPolicy());
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart#getCommand(Request)
	 */
	@Override
	public Command getCommand(Request request) {
		// This is a reference comparison; it matches only when the request type is the identical
		// interned string constant.
		if (request.getType() == "create child") { //$NON-NLS-1$
			// Child creation on the diagram is redirected to the frame's structure compartment, so
			// new elements land inside the frame.
			IGraphicalEditPart frame = getChildBySemanticHint("StructureDiagramFrame"); //$NON-NLS-1$
			if (frame != null) {
				IGraphicalEditPart target = frame.getChildBySemanticHint("StructureCompartment"); //$NON-NLS-1$

				if (target != null)
					return target.getCommand(request);
			}	
		}
		// If there is no frame or compartment, the default handling applies.
		return super.getCommand(request);
	}

}

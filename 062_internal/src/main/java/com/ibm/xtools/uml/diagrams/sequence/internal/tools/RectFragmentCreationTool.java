/*
 * Turns a create request for a rectangular fragment on a sequence diagram into a command. It works
 * out which lifelines the new fragment should cover and passes them, with an insertion index, as
 * semantic hints on the inherited creation request. getCommand first moves the target from a
 * lifeline up to its container, then builds a bounds rectangle from the request: a dragged area
 * yields the lifelines under it, while a bare click probes a 1x1 box. A click over exactly one
 * lifeline falls back to the superclass command, and a click over none gathers every candidate
 * lifeline that has not stopped at that point. For combined fragments, the fragments inside the
 * bounds are added as a further hint before the target edit part is asked for its command.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

/**
 * This tool is used to create rectangular fragments spanning the lifelines
 * underneath them on a sequence diagram.
 */
public class RectFragmentCreationTool 
	extends FragmentCreationTool {
	
	public RectFragmentCreationTool() {
		// Default constructor
	}
	
	public RectFragmentCreationTool(IElementType elementType){
		super(elementType);	
	}

	/**
	 * Any request or target this method does not handle ends in UnexecutableCommand.INSTANCE,
	 * whose canExecute is false.
	 */
	protected Command getCommand(){
		if(getTargetEditPart() instanceof LifelineEditPart){
			// A press on a lifeline is redirected to its parent so that the compartment and
			// operand checks below can match; without this, creating over a lifeline would always
			// fall through to the unexecutable command.
			setTargetEditPart(getTargetEditPart().getParent());
		}

		if(getTargetRequest() instanceof CreateViewAndElementRequest
				&& (getTargetEditPart() instanceof InteractionCompartmentEditPart || getTargetEditPart() instanceof InteractionOperandEditPart)) {
			
			CreateViewAndElementRequest createViewAndElementRequest = (CreateViewAndElementRequest) getTargetRequest();
			Rectangle bounds = null;
			List lifelines = null;
			// A zero width counts the same as a missing size, so a drag with no horizontal extent
			// takes the single-point path below.
			if(createViewAndElementRequest.getSize() != null
					&& createViewAndElementRequest.getSize().width != 0){

				bounds = new Rectangle(createViewAndElementRequest.getLocation(),
										createViewAndElementRequest.getSize());
				
				// The helper gets a copy, so bounds stays unchanged for the covered-fragment
				// lookup further down.
				lifelines = FragmentHelper.getUnderLyingLifelines((IGraphicalEditPart)getTargetEditPart(),bounds.getCopy());
						
			} else{
				// For example, a click at (120, 40) gives the rectangle (120, 40, 1, 1), which
				// probes a single point.
				bounds = new Rectangle(createViewAndElementRequest.getLocation(),
										new Dimension(1,1));
				
				lifelines = FragmentHelper.getUnderLyingLifelines((IGraphicalEditPart)getTargetEditPart(),bounds.getCopy());
				if(lifelines.size() == 1){
					// With one lifeline under the click, the superclass builds the command and
					// none of the hints below are set.
					return super.getCommand();
				} else if (lifelines.size() == 0){
					
					// No lifeline under the click: cover every lifeline that has not ended at this location
					ListIterator listIterator = null;
					if(getTargetEditPart() instanceof InteractionCompartmentEditPart) {
						listIterator = ((InteractionCompartmentEditPart)getTargetEditPart()).
								getLifelinesEditParts().listIterator();
					} else {
						// Inside an operand, the candidates are the lifelines covered by the
						// operand's parent; the cast requires that parent to be a
						// CombinedFragmentEditPart.
						listIterator = ((CombinedFragmentEditPart)getTargetEditPart().getParent()).
								getCoveredLifelineEditParts().listIterator();
					}
					
					while(listIterator.hasNext()){
						LifelineEditPart lifelineEditPart = (LifelineEditPart) listIterator.next();
						if(!FragmentHelper.isAfterStopNode((IGraphicalEditPart)getTargetEditPart(),lifelineEditPart,createViewAndElementRequest.getLocation())){							
							// This appends the resolved model element to the list returned by the
							// helper, so that list must accept additions.
							lifelines.add(lifelineEditPart.getView().resolveSemanticElement());		
						}
					}
				}
			}
			
			// The list can still be empty here, for instance when a drag spans no lifeline or
			// every lifeline has stopped above the click; either case falls through to the
			// unexecutable command.
			if(lifelines != null
					&& lifelines.size() > 0){
				
				int index = FragmentHelper.getIndex((IGraphicalEditPart)getTargetEditPart(),createViewAndElementRequest.getLocation());
				
				// Hints are cleared first so repeated calls do not pile up entries. The entries
				// are positional: lifelines, then index, then covered fragments for combined
				// fragments only.
				getCreateHintedElementRequest().getSemanticHints().clear();
				getCreateHintedElementRequest().getSemanticHints().add(lifelines);
				getCreateHintedElementRequest().getSemanticHints().add(new Integer(index));
				
				if(getElementType() instanceof UMLType.CombinedFragmentType) {
					List coveredFragments = FragmentHelper.getCoveredFragments((IFragmentContainer)getTargetEditPart(),bounds);
					getCreateHintedElementRequest().getSemanticHints().add(coveredFragments);									
				}
				
				if (getTargetEditPart() == null) {
					return null;
				}
				
				// The same request, now carrying the hints, goes to the target edit part.
				return getTargetEditPart().getCommand(getTargetRequest());
				
			}
		}
		return UnexecutableCommand.INSTANCE;		
	}
}

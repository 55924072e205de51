/*
 * Edit part for an interaction occurrence, drawn as a frame whose pentagon label shows a localized
 * operator string, with text compartments placed in the figure's body. It builds a lifeline
 * constraint on first use that hides exactly the lifelines the occurrence currently covers. When a
 * constraint moves, the parent figure's layout is told and revalidated. On each refresh, the
 * figures of the covered lifelines are handed to the occurrence figure.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.IInteractionShapeCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionOccurenceFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.OccurrenceDropEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.OpenDiagramEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;

/**
 * EditPart for interaction occurrence elements
 */
public class InteractionOccurenceEditPart extends
        RectangularFragment implements IConstraintEditPart {
	
	/**
	 * Read once when the class loads, and shared by the label of every instance.
	 */
	private static String OPERATOR = SequenceDiagramResourceMgr.getInstance().getString("INTERACTION_OCCURRENCE.REFERENCE");  	//$NON-NLS-1$
	
	/**
	 * Created lazily by getInteractionOccurenceFigure; getContentPaneFor reads this field
	 * directly, so the figure must already exist when text children are added.
	 */
	InteractionOccurenceFigure interactionOccurenceFigure;
	
	/* 
	 * A constraint that controls lifeline activeness and visibility 
	 */
	private ILifelineConstraint lifelineConstraint;
	
	private WrapLabel label = new WrapLabel(OPERATOR);	

    /**
     * Creates an interaction occurrence edit part.
     * 
     * @param view
     *            the view for which to construct created edit part
     */
    public InteractionOccurenceEditPart(IShapeView view) {
        super(view);
        // The label is placed in the pentagon descriptor figure, which the occurrence figure later
        // takes as its first child.
        getPentagonDescriptorFigure().add(label);
        
    }

    /**
     * Uses the interaction occurrence figure as the frame figure.
     */
    protected NodeFigure createFrameFigure() {
        // Delegates to the lazy getter, so the frame figure and the field refer to the same
        // instance.
        return getInteractionOccurenceFigure();
    }
    
    /**
     * Get the lifeline constraint associated with this editpart.
     * @return lifeline constraint for this editpart
     */
    public ILifelineConstraint getConstraint(){
    	// Built on the first call and reused after that; initialize runs once, right after
    	// construction.
    	if(lifelineConstraint == null) {
    		lifelineConstraint = new LifelineConstraint(this, null) {
        		public boolean hidesLifeline(LifelineEditPart lifelineEditPart) {
        			// Membership is checked against the current covered list on each call, so the
        			// constraint follows changes in coverage without being rebuilt.
        			if(InteractionOccurenceEditPart.this.getCoveredLifelineEditParts().contains(lifelineEditPart))
        				return true;
        			else 
        				return false;
        		}
        	};
        	((LifelineConstraint)lifelineConstraint).initialize();
    	}
    	return lifelineConstraint;  	
    }
    

    public void constraintMoved(ILifelineConstraint constraint) {
    	// Acts only when the parent figure's layout implements IInteractionShapeCompartmentLayout;
    	// otherwise the move is ignored.
    	if (getFigure().getParent().getLayoutManager() instanceof IInteractionShapeCompartmentLayout) {
    		((IInteractionShapeCompartmentLayout)getFigure().getParent().getLayoutManager()).constraintMoved(constraint);
    		// Revalidating after the layout is notified makes the parent lay out its children
    		// again with the moved constraint.
    		getFigure().getParent().revalidate();	
    	}   			
    }
    

    
    protected IFigure getContentPaneFor(IGraphicalEditPart child) {
    	
    	// Text compartments go into the figure's body; all other children use the superclass
    	// content pane.
    	if (child instanceof TextCompartmentEditPart) {
    		return interactionOccurenceFigure.getBody();
    	} else {
    		return super.getContentPaneFor(child);
    	}
    	
    }
    
    

    public InteractionOccurenceFigure getInteractionOccurenceFigure() {
        if (interactionOccurenceFigure == null) {
        	interactionOccurenceFigure = new InteractionOccurenceFigure();
        	// Index 0 makes the pentagon the first child, so draw2d paints it before any later
        	// children.
        	interactionOccurenceFigure.add(getPentagonDescriptorFigure(), 0);
        }
        return interactionOccurenceFigure;
    }   
    
    
    
    public InteractionEditPart getInteractionEditPart(IGraphicalEditPart editPart) {
		// Walks up from the parent of the given part, not the part itself. For occurrence,
		// compartment and interaction, the first step sees the compartment and recurses; the
		// second step returns the interaction. It returns null when the chain ends or reaches a
		// parent that is not an IGraphicalEditPart.
		if(editPart.getParent()!= null && editPart.getParent() instanceof IGraphicalEditPart){
			if(editPart.getParent() instanceof InteractionEditPart){
				 return (InteractionEditPart)editPart.getParent();
			}else{
				return getInteractionEditPart((IGraphicalEditPart)editPart.getParent());
			}
		}
		return null;
    }
    
    /**
     * Get the interaction compartment of the containing interaction
     * @return InteractionCompartmentEditPart of parent interaction
     */
    public InteractionCompartmentEditPart getInteractionCompartment(){
    	// Requires an enclosing InteractionEditPart, since the result of getInteractionEditPart is
    	// dereferenced directly.
    	return (InteractionCompartmentEditPart)getInteractionEditPart(this).getShapeCompartmentEditPart();
    }
	
    /*
     * Special refresh to keep list of child lifelines up to date for canonical layout.
     * @see org.eclipse.gef.EditPart#refresh()
     */
    public void refresh() {
    	super.refresh();
    	// The list is rebuilt on every refresh after the superclass refresh, so it is empty when
    	// no lifelines are covered.
    	List lifelineFigures = new ArrayList();
    	for(int j = 0; j < getCoveredLifelineEditParts().size(); j++){
    		LifelineEditPart lifelineEditPart = (LifelineEditPart)getCoveredLifelineEditParts().get(j);
    		IFigure lifelineFigure = lifelineEditPart.getFigure();
    		lifelineFigures.add(lifelineFigure);    		
    	}
    	((InteractionOccurenceFigure)getMainFigure()).setLifelines(lifelineFigures);
    }
    
    /**
     * Installs the drop and open diagram edit policies.
     */
    protected void createDefaultEditPolicies() {
		// Policies are installed after the superclass defaults, so in GEF any superclass policy
		// under the same role is replaced.
		super.createDefaultEditPolicies();
		installEditPolicy("DragDropPolicy", new OccurrenceDropEditPolicy()); //$NON-NLS-1$
		installEditPolicy("OpenPolicy", new OpenDiagramEditPolicy()); //$NON-NLS-1$
	}
    
}

package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.GatedCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.uml.diagram.internal.views.GateView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionFrameFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.InteractionConstrainedEditPolicy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.uml2.Interaction;

/**
 * EditPart for interactions.
 */
public class InteractionEditPart extends BaseFrameEditPart {
	
	/* A reference to the interaction compartment edit part */
	InteractionCompartmentEditPart interactionCompartmentEditPart = null; 
	
	/**
	 * Constructor.
	 * @param view the shape view that backs this edit part.
	 */
	public InteractionEditPart(IShapeView view) {
		super(view);
	}
	
	/**
	 * Creates a main figure, which is specialized for interactions. 
	 * A pentagon figure is added to the main figure.
	 * @return A interaction figure.
	 */
	protected NodeFigure createFrameFigure() {
		NodeFigure interactionFigure = new InteractionFrameFigure();
		// Index 0 puts the pentagon descriptor first among the frame's children, so it is laid out
		// and painted before anything added later.
		interactionFigure.add(getPentagonDescriptorFigure(), 0);		
		return interactionFigure;
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.BaseFrameEditPart#addChildVisual(org.eclipse.gef.EditPart, int)
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (childEditPart instanceof InteractionCompartmentEditPart) {
			// Register listeners
			interactionCompartmentEditPart = (InteractionCompartmentEditPart)childEditPart;
												
			// Set the shape compartment
			ShapeCompartmentEditPart shapeEP = (ShapeCompartmentEditPart)childEditPart;
			setShapeCompartmentEditPart(shapeEP);						
			// A gated compartment contributes its main figure rather than its outer figure, so the
			// gate pane is not nested inside the frame's content pane.
			IFigure figure = childEditPart instanceof GatedCompartmentEditPart
				? ((GatedCompartmentEditPart)childEditPart).getMainFigure()
				: ((IGraphicalEditPart)childEditPart).getFigure();			
			getContentPaneFor((IGraphicalEditPart)childEditPart).add(figure);	
			
			// Revalidate the gate figures whenever the compartment figure changes
			interactionCompartmentEditPart.getShapeCompartmentFigure().addPropertyChangeListener(
					new PropertyChangeListener() {

						// Any property change on the compartment figure revalidates every gate
						// child, because gate locations are computed relative to the frame and go
						// stale when the compartment changes.
						public void propertyChange(PropertyChangeEvent evt) {
							ListIterator iterator = getChildren().listIterator();

							while (iterator.hasNext()) {
								Object object = iterator.next();

								if (object instanceof GateEditPart) {
									GateEditPart gateEP = (GateEditPart)object;
									gateEP.getFigure().validate();
								}
							}
						}			
					
				});
		}
		else if (childEditPart instanceof GateEditPart) {						
			super.addChildVisual(childEditPart, index);
			GateEditPart gateEP = (GateEditPart)childEditPart;
			
			GatedPaneFigure figure = (GatedPaneFigure)getFigure();
			LayoutManager layout = figure.getGatePane().getLayoutManager();			
			
			// Each gate figure gets a FragmentGateLocator bound to the main figure; the cast
			// requires the frame figure to be a GatedPaneFigure.
			layout.setConstraint(gateEP.getFigure(), new FragmentGateLocator(gateEP, getMainFigure()));			
		}		
		else {
			super.addChildVisual(childEditPart, index);
		}
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.RectangularShapeEditPart#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		
		// Arrange requests go to the shape compartment, so the compartment's contents are arranged
		// rather than the frame itself.
		if (request instanceof ArrangeRequest) {
			// Override arrange
			return getShapeCompartmentEditPart().getCommand(request);			
		}
		// Don't allow the creation of connectors or views
		if (request instanceof CreateConnectorViewAndElementRequest ||
				request instanceof CreateConnectorViewRequest ||
				request instanceof CreateViewAndElementRequest) {
			// Returning null, rather than an unexecutable command, means this edit part
			// contributes no command for connector or view creation.
			return null; 
		}
		
		// A delete is refused only when the interaction sits directly on a MachineDiagramEditPart;
		// elsewhere it falls through to the superclass.
		if (request.getType() == REQ_DELETE &&
			getParent() instanceof MachineDiagramEditPart) {
			return UnexecutableCommand.INSTANCE;			
		}
		
		// This is the semantic counterpart of the delete check above, so both view deletion and
		// element destruction are blocked under a machine diagram.
		if (request instanceof SemanticWrapperRequest &&
			getParent() instanceof MachineDiagramEditPart &&
			((SemanticWrapperRequest)request).getSemanticRequest() 
			instanceof DestroyElementRequest) {
			/* Do not allow destroying the interaction if the parent is a Machine Diagram. */
			return UnexecutableCommand.INSTANCE;	
		}
		
		return super.getCommand(request);
	}
	
	
	/**
	 * @return List of LifelineEditPart objects which are direct children of this interaction
	 * editpart
	 */
	public List getLifelineEditParts() {
		// Before the compartment child has been added, a new empty list is returned, so callers
		// never receive null and may modify the result.
		if(getInteractionCompartmentEditPart() != null)
			return getInteractionCompartmentEditPart().getLifelinesEditParts();
		else 
			return new ArrayList();
	}
		
	
	/**
	 * @return InteractionCompartmentEditPart which refers to the editpart holding the
	 * child lifelines.
	 */
	public InteractionCompartmentEditPart getInteractionCompartmentEditPart(){
		// This stays null until addChildVisual has seen an InteractionCompartmentEditPart child.
		return interactionCompartmentEditPart;
	}
	
		
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();	
		installEditPolicy("Canonical", new InteractionFrameCanonicalEditPolicy(this)); //$NON-NLS-1$
		installEditPolicy("LayoutEditPolicy",new InteractionConstrainedEditPolicy()); //$NON-NLS-1$
		
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.BaseFrameEditPart#handleNotificationEvent(com.ibm.xtools.presentation.internal.listener.NotificationEvent)
	 */
	protected void handleNotificationEvent(NotificationEvent notification) {
		super.handleNotificationEvent(notification);		
	}
	
	
	/**
	 * @see org.eclipse.gef.EditPart#refresh()
	 */
	public void refresh() {
		super.refresh();				
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshChildren()
	 */
	protected void refreshChildren() {
		super.refreshChildren();
	}	
	
	/**
	 * An edit policy which retrieves elements contained in the InteractionEditPart. 
	 * This is used by {@link CanonicalShapeEditPolicy}
	 */
	private static class InteractionFrameCanonicalEditPolicy 
			extends CanonicalShapeEditPolicy {
		
		final InteractionEditPart interactionEditPart;
		
		/**
		 * Constructor.
		 * @param interactionEditPart the InteractionEditPart which is the host
		 * of this editpolicy
		 */
		InteractionFrameCanonicalEditPolicy(InteractionEditPart interactionEditPart) {
			this.interactionEditPart = interactionEditPart;			
		}
				
		/*
		 * @see com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy#getSemanticChildrenList()
		 */
		protected List getSemanticChildrenList() {				
			// The semantic children are the interaction's formal gates only, so canonical
			// synchronization creates and removes gate views and nothing else.
			Interaction interaction = (Interaction)interactionEditPart.getView().resolveSemanticElement();
			if (interaction != null) {
				List list = new ArrayList();
				list.addAll(interaction.getFormalGates());
				return list;
			}
			else {
				// An unresolved interaction yields the immutable empty list, and shouldDeleteView
				// then treats every gate view as orphaned.
				return Collections.EMPTY_LIST;
			}
		}
		
		/*
		 *  Only removes gate views whose gate is no longer a formal gate of the interaction.
		 *  @see com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy#shouldDeleteView(com.ibm.xtools.presentation.internal.view.IView)
		 */
		protected boolean shouldDeleteView(IView view) {
			// Only gate views are candidates for deletion; any other view is kept even when it has
			// no matching semantic child.
			if (view instanceof GateView &&
				!getSemanticChildrenList().contains(view.resolveSemanticElement())) {
				return true;
			}
			
			return false;
		}
		
		
	} // InteractionFrameCanonicalEditPolicy			
	
}

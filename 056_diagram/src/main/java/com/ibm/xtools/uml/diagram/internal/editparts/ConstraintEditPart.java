package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.NoteFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeView;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the shape edit part for constraints.
 */
public class ConstraintEditPart
	extends ShapeNodeEditPart{
	/**
	 * Created on first call to getTextContentPane, so the note figure and later children always
	 * get the same pane.
	 */
	private IFigure textContainerFigure = null;

	/**
	 * Sole constructor.
	 * 
	 * @param view
	 *            The view for this edit part to represent
	 */
	public ConstraintEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Creates a <code>NoteFigure</code> for this <code>ConstraintEditPart</code>
	 */
	protected NodeFigure createNodeFigure(){
		NoteFigure noteFigure = new NoteFigure();
		noteFigure.setBorder(new MarginBorder(33*4, 33*4, 33*4, 370));
		noteFigure.setOpaque(false);
		noteFigure.setOpaque(false);
		noteFigure.setLayoutManager(new ConstrainedToolbarLayout());
		// This call creates the text pane and makes it the note's child; text compartments placed
		// in it by getContentPaneFor then draw inside the note.
		noteFigure.add(getTextContentPane());
		noteFigure.setDefaultSize(new Dimension(100, 50));
		return noteFigure;
	}

	/**
	 * Places text compartments in the text content pane.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart){
		// Text compartments go into the text pane; every other child falls back to the
		// superclass's content pane.
		if (editPart instanceof TextCompartmentEditPart)
			return getTextContentPane();
		return super.getContentPaneFor(editPart);
	}

	/**
	 * Overrides the child addition behavior 
	 * to support dynamic layout of compartments
	 */
	protected void addChildVisual(EditPart childEditPart,int index){
		// The index is ignored for graphical children: Figure.add appends, so their order follows
		// the order they were added in.
		if (childEditPart instanceof IGraphicalEditPart){
			IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
			getContentPaneFor(child).add(child.getFigure());
		} else
			super.addChildVisual(childEditPart, index);
	}

	/**
	 * Overrides the child removal behavior 
	 * to support dynamic layout of compartments
	 */
	protected void removeChildVisual(EditPart childEditPart){
		// Must choose the pane the same way as addChildVisual, or the figure would be removed from
		// a parent it is not in.
		if (childEditPart instanceof IGraphicalEditPart){
			IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
			getContentPaneFor(child).remove(child.getFigure());
		} else
			super.removeChildVisual(childEditPart);
	}

	/**
	 * Gets the current label container figure that is the container figure for
	 * the text label.
	 * 
	 * @return the text content pane
	 */
	public IFigure getTextContentPane(){
		if (textContainerFigure == null)
			textContainerFigure = createTextContainerFigure();
		return textContainerFigure;
	}

	/**
	 * Creates the text container figure.
	 */
	protected IFigure createTextContainerFigure(){
		IFigure textFigure = new TextContainerFigure(this);
		textFigure.setBorder(new MarginBorder(5, 8, 5, 8));
		ConstrainedToolbarLayout textContentPanelLayout = new ConstrainedToolbarLayout();
		textContentPanelLayout.setMinorAlignment(0);
		textFigure.setLayoutManager(textContentPanelLayout);
		textFigure.setOpaque(false);
		return textFigure;
	}

	/**
	 * Keeps the owning edit part so code that holds only this figure can reach it.
	 */
	protected static class TextContainerFigure
		extends Figure{

		final ConstraintEditPart constraintEditPart;
		
		public TextContainerFigure(ConstraintEditPart editPart){
			constraintEditPart = editPart;
		}
	}
	
	/**
	 * A change to an opaque expression body refreshes the visuals so the shown constraint text
	 * follows the model; every event is still passed to the superclass afterwards.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event){
		if (event instanceof NotificationEvent){
			Object feature = ((NotificationEvent) event).getFeature();
			if(feature==UML2Package.eINSTANCE.getOpaqueExpression_Body()){
				refreshVisuals();
			}
		}
		super.handlePropertyChangeEvent(event);
	}
}

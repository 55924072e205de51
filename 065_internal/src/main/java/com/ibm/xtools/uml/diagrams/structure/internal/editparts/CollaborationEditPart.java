package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.FixedDistanceGatedPaneFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierNodeFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierWrapperFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.TemplateParameterListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.TemplateableCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.figures.CollaborationNodeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

/**
 * Controls the set of features available to clients that interact with the UML structure model 
 * element. This is a delegate class for controlling all features supported by the graphical diagram.
 */
public class CollaborationEditPart
	extends ClassifierEditPart {
	/**
	 * Classifier figure reference
	 */
	protected ClassifierNodeFigure classifierNodeFigure = null;

	/**
	 * CollaborationEditPart constructor Default constructor
	 */
	public CollaborationEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * protected method createNodeFigure create the UML Collaboration node figure
	 */
	protected NodeFigure createNodeFigure() {
		// The field is set here so getClassifierNodeFigure can return it later; it stays null
		// until the figure has been created.
		classifierNodeFigure = new CollaborationNodeFigure();

		ClassifierWrapperFigure wrapper = new ClassifierWrapperFigure(
			classifierNodeFigure);
		fixedDistanceGatedPaneFigure = new FixedDistanceGatedPaneFigure(wrapper);
		return fixedDistanceGatedPaneFigure;
	}

	/**
	 * Left empty so the collaboration figure keeps its own outline and the superclass border
	 * update is not applied.
	 */
	protected void refreshBorder() {
	}
	
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof TemplateParameterListCompartmentEditPart) {
			// Template parameter lists go into the wrapper around the classifier figure, not into
			// the usual content pane, so they can sit outside the collaboration shape.
			return getClassifierNodeFigure().getParent();
		} else
			return super.getContentPaneFor(editPart);
	}
	
	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		
		// Template parameter compartments are added to the wrapper without an index, so their
		// z-order ignores the child position; all other children keep the superclass placement by
		// index.
		if (childEditPart instanceof TemplateParameterListCompartmentEditPart) {
			IFigure pane = getContentPaneFor(child);
			pane.add(child.getFigure());
		} 
		else
		 super.addChildVisual(childEditPart, index);
 	}
	
	public IFigure getClassifierFigure() {
		return getClassifierNodeFigure();
	}
	
	protected ClassifierNodeFigure getClassifierNodeFigure() {
		return classifierNodeFigure;
	}

	/**
	 * Installs edit policies for the collaboration edit part.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Replaces the inherited "Canonical" policy with a template-aware one, since a
		// collaboration can be templated.
		installEditPolicy("Canonical", //$NON-NLS-1$
			new TemplateableCanonicalEditPolicy());
	}

}

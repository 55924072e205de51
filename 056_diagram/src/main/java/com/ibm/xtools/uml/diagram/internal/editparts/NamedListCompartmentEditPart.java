/*
 * Builds a nested resizable compartment whose children are split between two panes of one figure.
 * Any child edit part that is itself a resizable compartment goes into the content pane, which
 * serves as the list pane. Every other child goes to the compartment figure's text pane.
 * addChildVisual, removeChildVisual and setLayoutConstraint all route through getContentPaneFor,
 * so a child is added, constrained and removed in the same pane. When the view is a
 * NamedListCompartmentView, title refreshing and title showing are suppressed.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ResizableCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ResizableCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.figures.NestedResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IResizableCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.NamedListCompartmentView;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Resizable compartment whose resizable child compartments go into the list pane and whose other
 * children go into the text pane.
 */
public class NamedListCompartmentEditPart
		extends ResizableCompartmentEditPart {

	public NamedListCompartmentEditPart(IResizableCompartmentView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// This policy is for DnD (or move) support.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
			new ResizableCompartmentEditPolicy());
	}

	boolean showResizeableCompartmentChildrenTitle = false;

	/**
	 * @return true if a title must be displayed for child resizable compartments.
	 */
	protected boolean shouldShowTitleOfChildResizableCompartment() {
		// Returns false only for a NamedListCompartmentView model. That is what makes
		// refreshShowCompartmentTitle and setShowCompartmentTitle skip their superclass calls; any
		// other view keeps the inherited title behaviour.
		if (getView() instanceof NamedListCompartmentView) {
			return false;
		}
		return true;
	}

	public IFigure createFigure() {
		// The layout keeps each child at its preferred size on both axes and aligns children to
		// the left, so list entries are not stretched to fill the compartment.
		ResizableCompartmentFigure figure = new NestedResizableCompartmentFigure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		layout.setMinorAlignment(PositionConstants.LEFT);
		figure.getContentPane().setLayoutManager(layout);
		return figure;
	}

	/**
	 * No title name is provided for this compartment.
	 */
	protected String getTitleName() {
		return null;
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
		// The index argument is not passed on; the child is appended to the end of whichever pane
		// getContentPaneFor selects.
		getContentPaneFor((IGraphicalEditPart) childEditPart).add(child);
	}

	protected void removeChildVisual(EditPart childEditPart) {
		IFigure child = ((IGraphicalEditPart) childEditPart).getFigure();
		getContentPaneFor((IGraphicalEditPart) childEditPart).remove(child);
	}

	public void setLayoutConstraint(
			EditPart child, IFigure childFigure, Object constraint) {
		getContentPaneFor((IGraphicalEditPart) child).setConstraint(childFigure,
			constraint);
	}

	protected IFigure getContentPaneFor(
			IGraphicalEditPart editPart) {

		// The pane is chosen by the child's edit part type, not its model. Adding, removing and
		// constraining all rely on this same choice, so a change here applies to all three at
		// once.
		if (editPart instanceof ResizableCompartmentEditPart) {
			return getListPane();
		} else {
			return getTextPane();
		}
	}

	protected void refreshShowCompartmentTitle() {
		// titles are not refreshed for named list compartment views
		if (shouldShowTitleOfChildResizableCompartment())
			super.refreshShowCompartmentTitle();
	}

	protected void setShowCompartmentTitle(boolean showCompartmentTitle) {
		// titles are not shown for named list compartment views
		if (shouldShowTitleOfChildResizableCompartment())
			super.setShowCompartmentTitle(showCompartmentTitle);
	}

	protected Figure getListPane() {
		// The inherited content pane doubles as the list pane, and the cast assumes it is a
		// Figure.
		return (Figure) getContentPane();
	}

	protected Figure getTextPane() {
		return getCompartmentFigure().getTextPane();
	}
}

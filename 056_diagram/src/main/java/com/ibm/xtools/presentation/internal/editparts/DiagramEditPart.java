package com.ibm.xtools.presentation.internal.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.presentation.internal.editpolicies.ContainerEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * The edit part of a diagram, the contents of the viewer: a freeform layer
 * whose children are placed at their stored positions.
 */
public class DiagramEditPart
	extends GraphicalEditPart {

	/**
	 * Creates an edit part for a diagram view.
	 * 
	 * @param diagramView the view
	 */
	public DiagramEditPart(IDiagramView diagramView) {
		super(diagramView);
	}

	/**
	 * @return the diagram view
	 */
	public IDiagramView getDiagramView() {
		return (IDiagramView) getModel();
	}

	/**
	 * @return the parts whose extent a zoom to fit takes into account: the
	 *         top-level parts of the diagram
	 */
	public List getChildrenAffectingZoom() {
		// A copy, so callers can change the list without touching the part's children.
		return new ArrayList(getChildren());
	}

	/**
	 * A diagram is its own diagram edit part.
	 */
	public DiagramEditPart getDiagramEditPart() {
		return this;
	}

	/**
	 * Shapes are added to a diagram by creation requests: views of existing
	 * elements, or new elements (made through the semantic service) with
	 * their views; arrange requests lay out its shapes; its shapes are moved
	 * and resized where they are dragged.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Policies are keyed by role. Installing again under the same key replaces the earlier
		// policy.
		installEditPolicy("CreationPolicy", new CreationEditPolicy()); //$NON-NLS-1$
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ContainerPolicy", new ContainerEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	/**
	 * A freeform layer with a freeform layout.
	 */
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		// Keeps 5 pixels of margin around the freeform extent of the shapes.
		layer.setBorder(new MarginBorder(5));
		return layer;
	}

	/**
	 * @return the parts of the diagram's primary views (shapes at any
	 *         depth, and connectors)
	 */
	public List getPrimaryEditParts() {
		List result = new ArrayList();
		collectPrimary(this, result);
		return result;
	}

	/**
	 * @return the edit parts of the diagram's connectors that the viewer
	 *         shows
	 */
	public List getConnectors() {
		List result = new ArrayList();
		// Without a viewer there is no registry, so the list is empty.
		if (getViewer() == null)
			return result;
		Map registry = getViewer().getEditPartRegistry();
		for (Iterator i = getDiagramView().getConnectors().iterator(); i
			.hasNext();) {
			// Connectors with no registered part, such as hidden ones, are skipped.
			Object part = registry.get(i.next());
			if (part != null)
				result.add(part);
		}
		return result;
	}

	/**
	 * Collects the primary parts below a part, with their connections.
	 */
	private static void collectPrimary(EditPart part, List result) {
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			// Only TopGraphicEditPart children count as primary. Their connections are picked up
			// from the source end only.
			if (child instanceof TopGraphicEditPart) {
				result.add(child);
				for (Iterator c = ((TopGraphicEditPart) child)
					.getSourceConnections().iterator(); c.hasNext();) {
					Object connection = c.next();
					// The contains check keeps out duplicates, at a cost that grows with the
					// square of the list size.
					if (!result.contains(connection))
						result.add(connection);
				}
			}
			// Recurses into every child, not only the primary ones, so shapes nested in
			// compartments are found too. The order is depth-first, with parents before their
			// children.
			collectPrimary(child, result);
		}
	}
}

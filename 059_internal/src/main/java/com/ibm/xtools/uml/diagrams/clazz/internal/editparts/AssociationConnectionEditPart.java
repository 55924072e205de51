/*
 * Base class for association-style connectors: it builds the polyline figure, keeps it in a field
 * shared with subclasses, and provides factories for open-arrow and solid or hollow diamond end
 * decorations. Each visual refresh updates the child edit parts first and then calls the abstract
 * setNavigablilityArrows hook. Subclasses can therefore place decorations against child figures,
 * such as labels, that are already current. An alternate-view edit policy is installed on top of
 * the inherited ones.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.gef.internal.figures.DiagramColorConstants;
import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.ShowAsAttributeEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.DiamondArrowDecoration;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.PointList;

public abstract class AssociationConnectionEditPart
	extends ConnectionNodeEditPart {

	public AssociationConnectionEditPart(IConnectorView view) {
		super(view);
	}

	protected abstract void setNavigablilityArrows();

	/**
	 * Subclasses set end decorations on this figure; createConnectionFigure replaces it, so
	 * decorations must be set after the figure is created.
	 */
	protected PolylineConnectionEx conn = new PolylineConnectionEx();

	protected Connection createConnectionFigure() {
		conn = new PolylineConnectionEx();
		return conn;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Children are refreshed before decorations so that subclasses can look up up-to-date
		// child figures when placing arrows.
		refreshChildren();
		setNavigablilityArrows();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(
			"ShowAsAlternateViewPolicy", //$NON-NLS-1$
			new ShowAsAttributeEditPolicy());
	}

	/**
	 * This defines the diamond shaped template used for the
	 * filled-in and hollow endings on Aggregations and Compositions.
	 */
	public static final PointList RECTANGLE_TIP = new PointList();

	static {
		// Traced, the points span x from -2 to 0 and y from -1 to 1, giving a diamond whose tip
		// sits at the origin, the end of the connection.
		RECTANGLE_TIP.addPoint(0, 0);
		RECTANGLE_TIP.addPoint(-1, 1);
		RECTANGLE_TIP.addPoint(-2, 0);
		RECTANGLE_TIP.addPoint(-1, -1);
	}

	protected OpenArrowDecoration createOpenArrowDecoration() {
		OpenArrowDecoration arrow = new OpenArrowDecoration();
		arrow.setTemplate(OpenArrowDecoration.TRIANGLE_TIP);
		// Every decoration built here uses the same scale pair, so arrows and diamonds match in
		// size.
		arrow.setScale(264.0, 132.0);
		arrow.setBackgroundColor(DiagramColorConstants.white);
		return arrow;
	}

	protected PolygonDecoration createSolidDiamondDecoration() {
		PolygonDecoration decoration = new PolygonDecoration();
		decoration.setScale(264.0, 132.0);
		decoration.setTemplate(RECTANGLE_TIP);
		return decoration;
	}

	protected PolygonDecoration createOpenDiamondDecoration() {
		// The hollow diamond has the same shape and scale as the solid one, with a white fill
		// applied over it.
		PolygonDecoration decoration = createSolidDiamondDecoration();
		decoration.setBackgroundColor(DiagramColorConstants.white);
		return decoration;
	}

	protected DiamondArrowDecoration createSolidDiamondArrowDecoration() {
		DiamondArrowDecoration decoration = new DiamondArrowDecoration();
		decoration.setScale(264.0, 132.0);
		return decoration;
	}

	protected DiamondArrowDecoration createOpenDiamondArrowDecoration() {
		DiamondArrowDecoration decoration = createSolidDiamondArrowDecoration();
		decoration.setBackgroundColor(DiagramColorConstants.white);
		return decoration;
	}
}

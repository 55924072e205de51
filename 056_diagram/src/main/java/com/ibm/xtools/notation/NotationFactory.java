package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the notation model.
 */
public interface NotationFactory extends EFactory {

	/**
	 * The factory of the package.
	 */
	NotationFactory eINSTANCE = com.ibm.xtools.notation.impl.NotationFactoryImpl.init();

	/**
	 * A new Node.
	 */
	Node createNode();

	/**
	 * A new Edge.
	 */
	Edge createEdge();

	/**
	 * A new Diagram.
	 */
	Diagram createDiagram();

	/**
	 * A new DescriptionStyle.
	 */
	DescriptionStyle createDescriptionStyle();

	/**
	 * A new FillStyle.
	 */
	FillStyle createFillStyle();

	/**
	 * A new FontStyle.
	 */
	FontStyle createFontStyle();

	/**
	 * A new LineStyle.
	 */
	LineStyle createLineStyle();

	/**
	 * A new TitleStyle.
	 */
	TitleStyle createTitleStyle();

	/**
	 * A new SortingStyle.
	 */
	SortingStyle createSortingStyle();

	/**
	 * A new FilteringStyle.
	 */
	FilteringStyle createFilteringStyle();

	/**
	 * A new DrawerStyle.
	 */
	DrawerStyle createDrawerStyle();

	/**
	 * A new ShapeStyle.
	 */
	ShapeStyle createShapeStyle();

	/**
	 * A new ConnectorStyle.
	 */
	ConnectorStyle createConnectorStyle();

	/**
	 * A new Location.
	 */
	Location createLocation();

	/**
	 * A new Size.
	 */
	Size createSize();

	/**
	 * A new Bounds.
	 */
	Bounds createBounds();

	/**
	 * A new Ratio.
	 */
	Ratio createRatio();

	/**
	 * A new IdentityAnchor.
	 */
	IdentityAnchor createIdentityAnchor();

	/**
	 * A new RelativeBendpoints.
	 */
	RelativeBendpoints createRelativeBendpoints();
}

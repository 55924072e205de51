/*
 * Creates instances of the notation model classes and converts its data type values to and from
 * text. The single instance is built by NotationPackageImpl's constructor and reached through init
 * or the package's factory. create dispatches on the EClass object to the matching create method,
 * while createFromString and convertToString handle enumeration literals and the RelativeBendpoint
 * type and pass everything else to EFactoryImpl.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.ConnectorStyle;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.DrawerStyle;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.FillStyle;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.FontStyle;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.Location;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Ratio;
import com.ibm.xtools.notation.RelativeBendpoints;
import com.ibm.xtools.notation.ShapeStyle;
import com.ibm.xtools.notation.Size;
import com.ibm.xtools.notation.SortingStyle;
import com.ibm.xtools.notation.TitleStyle;
import com.ibm.xtools.notation.datatype.RelativeBendpoint;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the notation model.
 */
public class NotationFactoryImpl extends EFactoryImpl implements NotationFactory {

	/**
	 * The factory of the package (the package is built first if need be).
	 */
	public static NotationFactory init() {
		// No new factory is made here; the one passed to the package's constructor is returned.
		return (NotationFactory) NotationPackage.eINSTANCE.getEFactoryInstance();
	}

	public NotationFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classes of any other package go straight to the generic creation of EFactoryImpl.
		if (eClass.getEPackage() != NotationPackage.eINSTANCE) {
			return super.create(eClass);
		}
		NotationPackage p = NotationPackage.eINSTANCE;
		// Matches by identity against the package's EClass objects; the abstract classes View,
		// Style, LayoutConstraint, Anchor and Bendpoints have no branch and fall through to
		// super.create.
		if (eClass == p.getNode()) {
			return createNode();
		}
		if (eClass == p.getEdge()) {
			return createEdge();
		}
		if (eClass == p.getDiagram()) {
			return createDiagram();
		}
		if (eClass == p.getDescriptionStyle()) {
			return createDescriptionStyle();
		}
		if (eClass == p.getFillStyle()) {
			return createFillStyle();
		}
		if (eClass == p.getFontStyle()) {
			return createFontStyle();
		}
		if (eClass == p.getLineStyle()) {
			return createLineStyle();
		}
		if (eClass == p.getTitleStyle()) {
			return createTitleStyle();
		}
		if (eClass == p.getSortingStyle()) {
			return createSortingStyle();
		}
		if (eClass == p.getFilteringStyle()) {
			return createFilteringStyle();
		}
		if (eClass == p.getDrawerStyle()) {
			return createDrawerStyle();
		}
		if (eClass == p.getShapeStyle()) {
			return createShapeStyle();
		}
		if (eClass == p.getConnectorStyle()) {
			return createConnectorStyle();
		}
		if (eClass == p.getLocation()) {
			return createLocation();
		}
		if (eClass == p.getSize()) {
			return createSize();
		}
		if (eClass == p.getBounds()) {
			return createBounds();
		}
		if (eClass == p.getRatio()) {
			return createRatio();
		}
		if (eClass == p.getIdentityAnchor()) {
			return createIdentityAnchor();
		}
		if (eClass == p.getRelativeBendpoints()) {
			return createRelativeBendpoints();
		}
		return super.create(eClass);
	}

	/**
	 * Outside this package and its subclasses the constructors are out of reach, so these methods
	 * are how instances are made; each call returns a new object.
	 */
	public Node createNode() {
		return new NodeImpl();
	}

	public Edge createEdge() {
		return new EdgeImpl();
	}

	public Diagram createDiagram() {
		return new DiagramImpl();
	}

	public DescriptionStyle createDescriptionStyle() {
		return new DescriptionStyleImpl();
	}

	public FillStyle createFillStyle() {
		return new FillStyleImpl();
	}

	public FontStyle createFontStyle() {
		return new FontStyleImpl();
	}

	public LineStyle createLineStyle() {
		return new LineStyleImpl();
	}

	public TitleStyle createTitleStyle() {
		return new TitleStyleImpl();
	}

	public SortingStyle createSortingStyle() {
		return new SortingStyleImpl();
	}

	public FilteringStyle createFilteringStyle() {
		return new FilteringStyleImpl();
	}

	public DrawerStyle createDrawerStyle() {
		return new DrawerStyleImpl();
	}

	public ShapeStyle createShapeStyle() {
		return new ShapeStyleImpl();
	}

	public ConnectorStyle createConnectorStyle() {
		return new ConnectorStyleImpl();
	}

	public Location createLocation() {
		return new LocationImpl();
	}

	public Size createSize() {
		return new SizeImpl();
	}

	public Bounds createBounds() {
		return new BoundsImpl();
	}

	public Ratio createRatio() {
		return new RatioImpl();
	}

	public IdentityAnchor createIdentityAnchor() {
		return new IdentityAnchorImpl();
	}

	public RelativeBendpoints createRelativeBendpoints() {
		return new RelativeBendpointsImpl();
	}

	/**
	 * Reads a value of a data type from its text: an enumeration's literal or a bendpoint "[sourceX, sourceY, targetX, targetY]".
	 */
	public Object createFromString(EDataType eDataType, String value) {
		// A null value skips this branch and reaches super.createFromString. A text that is no
		// literal, such as "x" for Routing, throws IllegalArgumentException with the message "The
		// value 'x' is not a literal of 'Routing'".
		if (eDataType instanceof EEnum && value != null) {
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
			if (literal == null) {
				throw new IllegalArgumentException("The value '" + value + "' is not a literal of '" //$NON-NLS-1$ //$NON-NLS-2$
					+ eDataType.getName() + "'"); //$NON-NLS-1$
			}
			// Returns the Enumerator that the package's enumeration builder stored as this
			// literal's instance.
			return literal.getInstance();
		}
		if (eDataType == NotationPackage.eINSTANCE.getRelativeBendpoint()) {
			// Null stays null in both directions, and parsing is left to the RelativeBendpoint
			// constructor.
			return value == null ? null : new RelativeBendpoint(value);
		}
		return super.createFromString(eDataType, value);
	}

	public String convertToString(EDataType eDataType, Object value) {
		if (eDataType == NotationPackage.eINSTANCE.getRelativeBendpoint()) {
			// The text comes from RelativeBendpoint itself, so it must match what its string
			// constructor reads for saved points to load back.
			return value == null ? null : ((RelativeBendpoint) value).convertToString();
		}
		return super.convertToString(eDataType, value);
	}
}

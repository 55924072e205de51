/*
 * Builds the notation metamodel in code with the Ecore factory and exposes each classifier and
 * feature through getters that the model classes and the factory use. init creates one instance,
 * runs build, freezes it and registers it under eNS_URI; until build has run, every getter returns
 * null. build makes the enumerations and the data type first, then all classes, then supertypes,
 * then attributes and references, and finally pairs the edge ends with their inverse lists, using
 * the private helpers cls, attr, ref, opposite and enumeration.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.Bendpoints;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.ConnectorStyle;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.DrawerStyle;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.FillStyle;
import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.FontStyle;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.Location;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Ratio;
import com.ibm.xtools.notation.RelativeBendpoints;
import com.ibm.xtools.notation.Routing;
import com.ibm.xtools.notation.ShapeStyle;
import com.ibm.xtools.notation.Size;
import com.ibm.xtools.notation.Smoothness;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.notation.SortingStyle;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.TitleStyle;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.notation.datatype.RelativeBendpoint;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The notation package, built with the Ecore factory when first used.
 */
public class NotationPackageImpl extends EPackageImpl implements NotationPackage {

	/**
	 * Classifier and feature fields, each filled once by build and afterwards only read through
	 * the matching getter.
	 */
	private EEnum sortingDirectionEEnum;
	private EEnum filteringEEnum;
	private EEnum routingEEnum;
	private EEnum smoothnessEEnum;
	private EDataType relativeBendpointEDataType;
	private EClass viewEClass;
	private EClass nodeEClass;
	private EClass edgeEClass;
	private EClass diagramEClass;
	private EClass styleEClass;
	private EClass descriptionStyleEClass;
	private EClass fillStyleEClass;
	private EClass fontStyleEClass;
	private EClass lineStyleEClass;
	private EClass titleStyleEClass;
	private EClass sortingStyleEClass;
	private EClass filteringStyleEClass;
	private EClass drawerStyleEClass;
	private EClass shapeStyleEClass;
	private EClass connectorStyleEClass;
	private EClass layoutConstraintEClass;
	private EClass locationEClass;
	private EClass sizeEClass;
	private EClass boundsEClass;
	private EClass ratioEClass;
	private EClass anchorEClass;
	private EClass identityAnchorEClass;
	private EClass bendpointsEClass;
	private EClass relativeBendpointsEClass;
	private EAttribute view_Visible;
	private EAttribute view_Type;
	private EReference view_Element;
	private EReference view_Children;
	private EReference view_Styles;
	private EReference view_SourceEdges;
	private EReference view_TargetEdges;
	private EReference node_LayoutConstraint;
	private EReference edge_Source;
	private EReference edge_Target;
	private EReference edge_SourceAnchor;
	private EReference edge_TargetAnchor;
	private EReference edge_Bendpoints;
	private EAttribute diagram_Name;
	private EReference diagram_Edges;
	private EAttribute descriptionStyle_Description;
	private EAttribute fillStyle_FillColor;
	private EAttribute fontStyle_FontColor;
	private EAttribute fontStyle_FontName;
	private EAttribute fontStyle_FontHeight;
	private EAttribute fontStyle_Bold;
	private EAttribute fontStyle_Italic;
	private EAttribute lineStyle_LineColor;
	private EAttribute titleStyle_ShowTitle;
	private EAttribute sortingStyle_SortingKey;
	private EAttribute sortingStyle_SortingDirection;
	private EAttribute filteringStyle_Filtering;
	private EReference filteringStyle_FilteredObjects;
	private EAttribute drawerStyle_Collapsed;
	private EAttribute connectorStyle_Routing;
	private EAttribute connectorStyle_Smoothness;
	private EAttribute location_X;
	private EAttribute location_Y;
	private EAttribute size_Width;
	private EAttribute size_Height;
	private EAttribute ratio_Value;
	private EAttribute identityAnchor_Id;
	private EAttribute relativeBendpoints_Points;

	/**
	 * The one built package, guarded by the lock on this class in init.
	 */
	private static NotationPackage instance;

	private NotationPackageImpl() {
		// Passes a new NotationFactoryImpl, which becomes the package's factory and the object
		// that NotationFactoryImpl.init returns.
		super(eNS_URI, new NotationFactoryImpl());
	}

	/**
	 * Builds the package on first use and registers it under its namespace URI.
	 */
	public static synchronized NotationPackage init() {
		// Later calls return the same package, so the metamodel is built at most once for this
		// class.
		if (instance != null) {
			return instance;
		}
		NotationPackageImpl p = new NotationPackageImpl();
		// Set before build so that a nested init call on the same thread during building gets this
		// object instead of starting a second package; such a caller sees null for any classifier
		// not yet built.
		instance = p;
		p.build();
		// Freezing and registration come after build, so a lookup of eNS_URI in the global
		// registry finds a package whose classifiers and features are all present.
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	public EEnum getSortingDirection() {
		return sortingDirectionEEnum;
	}

	public EEnum getFiltering() {
		return filteringEEnum;
	}

	public EEnum getRouting() {
		return routingEEnum;
	}

	public EEnum getSmoothness() {
		return smoothnessEEnum;
	}

	/**
	 * The data type whose text form NotationFactoryImpl.createFromString and convertToString
	 * handle.
	 */
	public EDataType getRelativeBendpoint() {
		return relativeBendpointEDataType;
	}

	public EClass getView() {
		return viewEClass;
	}

	public EClass getNode() {
		return nodeEClass;
	}

	public EClass getEdge() {
		return edgeEClass;
	}

	public EClass getDiagram() {
		return diagramEClass;
	}

	public EClass getStyle() {
		return styleEClass;
	}

	public EClass getDescriptionStyle() {
		return descriptionStyleEClass;
	}

	public EClass getFillStyle() {
		return fillStyleEClass;
	}

	public EClass getFontStyle() {
		return fontStyleEClass;
	}

	public EClass getLineStyle() {
		return lineStyleEClass;
	}

	public EClass getTitleStyle() {
		return titleStyleEClass;
	}

	public EClass getSortingStyle() {
		return sortingStyleEClass;
	}

	public EClass getFilteringStyle() {
		return filteringStyleEClass;
	}

	public EClass getDrawerStyle() {
		return drawerStyleEClass;
	}

	public EClass getShapeStyle() {
		return shapeStyleEClass;
	}

	public EClass getConnectorStyle() {
		return connectorStyleEClass;
	}

	public EClass getLayoutConstraint() {
		return layoutConstraintEClass;
	}

	public EClass getLocation() {
		return locationEClass;
	}

	public EClass getSize() {
		return sizeEClass;
	}

	public EClass getBounds() {
		return boundsEClass;
	}

	public EClass getRatio() {
		return ratioEClass;
	}

	public EClass getAnchor() {
		return anchorEClass;
	}

	public EClass getIdentityAnchor() {
		return identityAnchorEClass;
	}

	public EClass getBendpoints() {
		return bendpointsEClass;
	}

	public EClass getRelativeBendpoints() {
		return relativeBendpointsEClass;
	}

	public EAttribute getView_Visible() {
		return view_Visible;
	}

	public EAttribute getView_Type() {
		return view_Type;
	}

	public EReference getView_Element() {
		return view_Element;
	}

	public EReference getView_Children() {
		return view_Children;
	}

	public EReference getView_Styles() {
		return view_Styles;
	}

	/**
	 * Inverse of Edge.source, kept in step by EMF whenever an edge's source changes.
	 */
	public EReference getView_SourceEdges() {
		return view_SourceEdges;
	}

	public EReference getView_TargetEdges() {
		return view_TargetEdges;
	}

	public EReference getNode_LayoutConstraint() {
		return node_LayoutConstraint;
	}

	public EReference getEdge_Source() {
		return edge_Source;
	}

	public EReference getEdge_Target() {
		return edge_Target;
	}

	public EReference getEdge_SourceAnchor() {
		return edge_SourceAnchor;
	}

	public EReference getEdge_TargetAnchor() {
		return edge_TargetAnchor;
	}

	public EReference getEdge_Bendpoints() {
		return edge_Bendpoints;
	}

	public EAttribute getDiagram_Name() {
		return diagram_Name;
	}

	public EReference getDiagram_Edges() {
		return diagram_Edges;
	}

	public EAttribute getDescriptionStyle_Description() {
		return descriptionStyle_Description;
	}

	public EAttribute getFillStyle_FillColor() {
		return fillStyle_FillColor;
	}

	public EAttribute getFontStyle_FontColor() {
		return fontStyle_FontColor;
	}

	public EAttribute getFontStyle_FontName() {
		return fontStyle_FontName;
	}

	public EAttribute getFontStyle_FontHeight() {
		return fontStyle_FontHeight;
	}

	public EAttribute getFontStyle_Bold() {
		return fontStyle_Bold;
	}

	public EAttribute getFontStyle_Italic() {
		return fontStyle_Italic;
	}

	public EAttribute getLineStyle_LineColor() {
		return lineStyle_LineColor;
	}

	public EAttribute getTitleStyle_ShowTitle() {
		return titleStyle_ShowTitle;
	}

	public EAttribute getSortingStyle_SortingKey() {
		return sortingStyle_SortingKey;
	}

	public EAttribute getSortingStyle_SortingDirection() {
		return sortingStyle_SortingDirection;
	}

	public EAttribute getFilteringStyle_Filtering() {
		return filteringStyle_Filtering;
	}

	public EReference getFilteringStyle_FilteredObjects() {
		return filteringStyle_FilteredObjects;
	}

	public EAttribute getDrawerStyle_Collapsed() {
		return drawerStyle_Collapsed;
	}

	public EAttribute getConnectorStyle_Routing() {
		return connectorStyle_Routing;
	}

	public EAttribute getConnectorStyle_Smoothness() {
		return connectorStyle_Smoothness;
	}

	public EAttribute getLocation_X() {
		return location_X;
	}

	public EAttribute getLocation_Y() {
		return location_Y;
	}

	public EAttribute getSize_Width() {
		return size_Width;
	}

	public EAttribute getSize_Height() {
		return size_Height;
	}

	public EAttribute getRatio_Value() {
		return ratio_Value;
	}

	public EAttribute getIdentityAnchor_Id() {
		return identityAnchor_Id;
	}

	public EAttribute getRelativeBendpoints_Points() {
		return relativeBendpoints_Points;
	}

	/**
	 * Creates a class, sets its name, abstract flag and Java interface, and appends it to this
	 * package's classifiers, which list classes in the order these calls are made.
	 */
	private EClass cls(String name, boolean isAbstract, Class instanceClass) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		c.setInstanceClass(instanceClass);
		getEClassifiers().add(c);
		return c;
	}

	private EAttribute attr(EClass owner, String name, EClassifier type, String defaultValue) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		// With null the attribute gets no default literal; for example visible gets "true" and
		// size width gets "-1", while type and name get none.
		if (defaultValue != null) {
			a.setDefaultValueLiteral(defaultValue);
		}
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private EReference ref(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		// An upper bound of -1 means unbounded in Ecore, so many true gives a list-valued
		// reference: children gets -1 and layoutConstraint gets 1.
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		// Containment references do not resolve proxies and cross references do, so children never
		// resolves proxies while element and source do.
		r.setResolveProxies(!containment);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	/**
	 * Both sides are set so that EMF updates the inverse whichever end is changed.
	 */
	private static void opposite(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	private EEnum enumeration(String name, Class instanceClass, List values) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(instanceClass);
		// Copies each Enumerator in list order; a list of three values gives the EEnum three
		// literals whose instances are those same objects, which the factory returns when it reads
		// literal text.
		for (int i = 0; i < values.size(); ++i) {
			Enumerator v = (Enumerator) values.get(i);
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(v.getName());
			l.setLiteral(v.getLiteral());
			l.setValue(v.getValue());
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		return e;
	}

	/**
	 * Order matters: enumerations and the data type exist before attributes use them as types, and
	 * every class exists before supertypes and references name it, as view refers to edgeEClass
	 * before any edge feature is made.
	 */
	private void build() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Ecore's own package supplies the primitive types, EObject and EModelElement used below.
		EcorePackage ecore = EcorePackage.eINSTANCE;
		sortingDirectionEEnum = enumeration("SortingDirection", SortingDirection.class, SortingDirection.VALUES);
		filteringEEnum = enumeration("Filtering", Filtering.class, Filtering.VALUES);
		routingEEnum = enumeration("Routing", Routing.class, Routing.VALUES);
		smoothnessEEnum = enumeration("Smoothness", Smoothness.class, Smoothness.VALUES);
		relativeBendpointEDataType = EcoreFactory.eINSTANCE.createEDataType();
		relativeBendpointEDataType.setName("RelativeBendpoint"); //$NON-NLS-1$
		relativeBendpointEDataType.setInstanceClass(RelativeBendpoint.class);
		getEClassifiers().add(relativeBendpointEDataType);
		// View, Style, LayoutConstraint, Anchor and Bendpoints are made abstract, which matches
		// the factory giving them no create branch.
		viewEClass = cls("View", true, View.class);
		nodeEClass = cls("Node", false, Node.class);
		edgeEClass = cls("Edge", false, Edge.class);
		diagramEClass = cls("Diagram", false, Diagram.class);
		styleEClass = cls("Style", true, Style.class);
		descriptionStyleEClass = cls("DescriptionStyle", false, DescriptionStyle.class);
		fillStyleEClass = cls("FillStyle", false, FillStyle.class);
		fontStyleEClass = cls("FontStyle", false, FontStyle.class);
		lineStyleEClass = cls("LineStyle", false, LineStyle.class);
		titleStyleEClass = cls("TitleStyle", false, TitleStyle.class);
		sortingStyleEClass = cls("SortingStyle", false, SortingStyle.class);
		filteringStyleEClass = cls("FilteringStyle", false, FilteringStyle.class);
		drawerStyleEClass = cls("DrawerStyle", false, DrawerStyle.class);
		shapeStyleEClass = cls("ShapeStyle", false, ShapeStyle.class);
		connectorStyleEClass = cls("ConnectorStyle", false, ConnectorStyle.class);
		layoutConstraintEClass = cls("LayoutConstraint", true, LayoutConstraint.class);
		locationEClass = cls("Location", false, Location.class);
		sizeEClass = cls("Size", false, Size.class);
		boundsEClass = cls("Bounds", false, Bounds.class);
		ratioEClass = cls("Ratio", false, Ratio.class);
		anchorEClass = cls("Anchor", true, Anchor.class);
		identityAnchorEClass = cls("IdentityAnchor", false, IdentityAnchor.class);
		bendpointsEClass = cls("Bendpoints", true, Bendpoints.class);
		relativeBendpointsEClass = cls("RelativeBendpoints", false, RelativeBendpoints.class);
		// View extends Ecore's EModelElement, so every view inherits that class's features.
		viewEClass.getESuperTypes().add(ecore.getEModelElement());
		nodeEClass.getESuperTypes().add(viewEClass);
		edgeEClass.getESuperTypes().add(viewEClass);
		diagramEClass.getESuperTypes().add(viewEClass);
		descriptionStyleEClass.getESuperTypes().add(styleEClass);
		fillStyleEClass.getESuperTypes().add(styleEClass);
		fontStyleEClass.getESuperTypes().add(styleEClass);
		lineStyleEClass.getESuperTypes().add(styleEClass);
		titleStyleEClass.getESuperTypes().add(styleEClass);
		sortingStyleEClass.getESuperTypes().add(styleEClass);
		filteringStyleEClass.getESuperTypes().add(styleEClass);
		drawerStyleEClass.getESuperTypes().add(styleEClass);
		// ShapeStyle takes four supertypes, so it carries the font features, description,
		// fillColor and lineColor together; ConnectorStyle adds routing and smoothness to
		// lineColor.
		shapeStyleEClass.getESuperTypes().add(fontStyleEClass);
		shapeStyleEClass.getESuperTypes().add(descriptionStyleEClass);
		shapeStyleEClass.getESuperTypes().add(fillStyleEClass);
		shapeStyleEClass.getESuperTypes().add(lineStyleEClass);
		connectorStyleEClass.getESuperTypes().add(lineStyleEClass);
		locationEClass.getESuperTypes().add(layoutConstraintEClass);
		sizeEClass.getESuperTypes().add(layoutConstraintEClass);
		// Bounds inherits from both Location and Size, giving it x, y, width and height, and
		// through them LayoutConstraint.
		boundsEClass.getESuperTypes().add(locationEClass);
		boundsEClass.getESuperTypes().add(sizeEClass);
		ratioEClass.getESuperTypes().add(layoutConstraintEClass);
		identityAnchorEClass.getESuperTypes().add(anchorEClass);
		relativeBendpointsEClass.getESuperTypes().add(bendpointsEClass);
		// The default literal is read through the attribute's data type, so "true" becomes a
		// Boolean value for visible.
		view_Visible = attr(viewEClass, "visible", ecore.getEBoolean(), "true");
		view_Type = attr(viewEClass, "type", ecore.getEString(), null);
		// element points to any EObject and is not contained, so the view only refers to a model
		// object held elsewhere.
		view_Element = ref(viewEClass, "element", ecore.getEObject(), false, false);
		// children and styles are contained lists, so a view owns its child views and its styles.
		view_Children = ref(viewEClass, "children", viewEClass, true, true);
		view_Styles = ref(viewEClass, "styles", styleEClass, true, true);
		view_SourceEdges = ref(viewEClass, "sourceEdges", edgeEClass, true, false);
		// Transient, so sourceEdges and targetEdges are not saved; opposite at the end keeps them
		// equal to the edges whose source or target is this view.
		view_SourceEdges.setTransient(true);
		view_TargetEdges = ref(viewEClass, "targetEdges", edgeEClass, true, false);
		view_TargetEdges.setTransient(true);
		// A node contains at most one layout constraint, typed by the abstract LayoutConstraint
		// class.
		node_LayoutConstraint = ref(nodeEClass, "layoutConstraint", layoutConstraintEClass, false, true);
		// source and target are single cross references to any view, so an edge can join views of
		// any subclass.
		edge_Source = ref(edgeEClass, "source", viewEClass, false, false);
		edge_Target = ref(edgeEClass, "target", viewEClass, false, false);
		edge_SourceAnchor = ref(edgeEClass, "sourceAnchor", anchorEClass, false, true);
		edge_TargetAnchor = ref(edgeEClass, "targetAnchor", anchorEClass, false, true);
		edge_Bendpoints = ref(edgeEClass, "bendpoints", bendpointsEClass, false, true);
		diagram_Name = attr(diagramEClass, "name", ecore.getEString(), null);
		// The diagram contains its edges here, while the edges' ends stay cross references.
		diagram_Edges = ref(diagramEClass, "edges", edgeEClass, true, true);
		descriptionStyle_Description = attr(descriptionStyleEClass, "description", ecore.getEString(), null);
		// fillColor starts from the literal "16777215", fontColor and lineColor from "0", and
		// fontHeight from "9".
		fillStyle_FillColor = attr(fillStyleEClass, "fillColor", ecore.getEInt(), "16777215");
		fontStyle_FontColor = attr(fontStyleEClass, "fontColor", ecore.getEInt(), "0");
		fontStyle_FontName = attr(fontStyleEClass, "fontName", ecore.getEString(), null);
		fontStyle_FontHeight = attr(fontStyleEClass, "fontHeight", ecore.getEInt(), "9");
		fontStyle_Bold = attr(fontStyleEClass, "bold", ecore.getEBoolean(), null);
		fontStyle_Italic = attr(fontStyleEClass, "italic", ecore.getEBoolean(), null);
		lineStyle_LineColor = attr(lineStyleEClass, "lineColor", ecore.getEInt(), "0");
		titleStyle_ShowTitle = attr(titleStyleEClass, "showTitle", ecore.getEBoolean(), null);
		sortingStyle_SortingKey = attr(sortingStyleEClass, "sortingKey", ecore.getEString(), null);
		// Enumeration-typed attributes use the EEnums made above, so their text is read by the
		// factory's literal lookup.
		sortingStyle_SortingDirection = attr(sortingStyleEClass, "sortingDirection", sortingDirectionEEnum, null);
		filteringStyle_Filtering = attr(filteringStyleEClass, "filtering", filteringEEnum, null);
		// filteredObjects is a non-contained list of any EObject, resolving proxies as a cross
		// reference.
		filteringStyle_FilteredObjects = ref(filteringStyleEClass, "filteredObjects", ecore.getEObject(), true, false);
		drawerStyle_Collapsed = attr(drawerStyleEClass, "collapsed", ecore.getEBoolean(), null);
		connectorStyle_Routing = attr(connectorStyleEClass, "routing", routingEEnum, null);
		connectorStyle_Smoothness = attr(connectorStyleEClass, "smoothness", smoothnessEEnum, null);
		location_X = attr(locationEClass, "x", ecore.getEInt(), "0");
		location_Y = attr(locationEClass, "y", ecore.getEInt(), "0");
		// Width and height default to -1, as does the double-typed ratio value, while location x
		// and y default to 0.
		size_Width = attr(sizeEClass, "width", ecore.getEInt(), "-1");
		size_Height = attr(sizeEClass, "height", ecore.getEInt(), "-1");
		ratio_Value = attr(ratioEClass, "value", ecore.getEDouble(), "-1");
		identityAnchor_Id = attr(identityAnchorEClass, "id", ecore.getEString(), null);
		// points is typed by the RelativeBendpoint data type and made many-valued by the next
		// line, so each element is one bendpoint read and written through the factory's string
		// conversion.
		relativeBendpoints_Points = attr(relativeBendpointsEClass, "points", relativeBendpointEDataType, null);
		relativeBendpoints_Points.setUpperBound(-1);
		// Pairing comes last, after both ends exist, and ties each edge's source and target to the
		// views' sourceEdges and targetEdges lists.
		opposite(edge_Source, view_SourceEdges);
		opposite(edge_Target, view_TargetEdges);
	}
}

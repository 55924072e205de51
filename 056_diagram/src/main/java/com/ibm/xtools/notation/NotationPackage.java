/*
 * Declares the notation model's identity and one accessor for each of its classes, features,
 * enumerations and data types. Implementation classes such as BoundsImpl and ConnectorStyleImpl
 * keep no fields for their attributes. Each of their getters and setters fetches the feature
 * object from eINSTANCE and passes it to the reflective eGet or eSet. A change to a feature here
 * therefore changes what those getters and setters read and write.
 */
package com.ibm.xtools.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The notation model as an EMF package: its classes, features and enumerations, built when first
 * used and registered under its namespace URI.
 */
public interface NotationPackage extends EPackage {

	String eNAME = "notation"; //$NON-NLS-1$

	/**
	 * The namespace URI that names this package in the EMF package registry and in serialized
	 * models.
	 */
	String eNS_URI = "http:///com/ibm/xtools/notation.ecore"; //$NON-NLS-1$

	/**
	 * The prefix used for this package's namespace in serialized XML.
	 */
	String eNS_PREFIX = "com.ibm.xtools.notation"; //$NON-NLS-1$

	/**
	 * The package, built on first use.
	 */
	NotationPackage eINSTANCE = com.ibm.xtools.notation.impl.NotationPackageImpl.init();

	/**
	 * Each class accessor is followed by accessors for the features that class declares itself,
	 * named Class_Feature. Inherited features stay with the declaring class, so Bounds reads its
	 * width through getSize_Width.
	 */
	EClass getView();
	EAttribute getView_Visible();
	EAttribute getView_Type();
	EReference getView_Element();
	EReference getView_Children();
	EReference getView_Styles();
	EReference getView_SourceEdges();
	EReference getView_TargetEdges();
	EClass getNode();
	EReference getNode_LayoutConstraint();
	EClass getEdge();
	EReference getEdge_Source();
	EReference getEdge_Target();
	EReference getEdge_SourceAnchor();
	EReference getEdge_TargetAnchor();
	EReference getEdge_Bendpoints();
	EClass getDiagram();
	EAttribute getDiagram_Name();
	EReference getDiagram_Edges();
	/**
	 * Style declares no features of its own; View.getStyle(EClass) takes one of the style classes
	 * below to pick a style of a view.
	 */
	EClass getStyle();
	EClass getDescriptionStyle();
	EAttribute getDescriptionStyle_Description();
	EClass getFillStyle();
	EAttribute getFillStyle_FillColor();
	EClass getFontStyle();
	EAttribute getFontStyle_FontColor();
	EAttribute getFontStyle_FontName();
	EAttribute getFontStyle_FontHeight();
	EAttribute getFontStyle_Bold();
	EAttribute getFontStyle_Italic();
	EClass getLineStyle();
	EAttribute getLineStyle_LineColor();
	EClass getTitleStyle();
	EAttribute getTitleStyle_ShowTitle();
	EClass getSortingStyle();
	EAttribute getSortingStyle_SortingKey();
	EAttribute getSortingStyle_SortingDirection();
	EClass getFilteringStyle();
	EAttribute getFilteringStyle_Filtering();
	EReference getFilteringStyle_FilteredObjects();
	EClass getDrawerStyle();
	EAttribute getDrawerStyle_Collapsed();
	EClass getShapeStyle();
	EClass getConnectorStyle();
	EAttribute getConnectorStyle_Routing();
	EAttribute getConnectorStyle_Smoothness();
	EClass getLayoutConstraint();
	EClass getLocation();
	EAttribute getLocation_X();
	EAttribute getLocation_Y();
	EClass getSize();
	EAttribute getSize_Width();
	EAttribute getSize_Height();
	EClass getBounds();
	EClass getRatio();
	EAttribute getRatio_Value();
	EClass getAnchor();
	EClass getIdentityAnchor();
	EAttribute getIdentityAnchor_Id();
	EClass getBendpoints();
	EClass getRelativeBendpoints();
	EAttribute getRelativeBendpoints_Points();
	/**
	 * The literals of these enumerations are the Routing, Smoothness, SortingDirection and
	 * Filtering constants, which is why ConnectorStyleImpl can cast the values that eGet returns.
	 */
	EEnum getSortingDirection();
	EEnum getFiltering();
	EEnum getRouting();
	EEnum getSmoothness();
	EDataType getRelativeBendpoint();
}

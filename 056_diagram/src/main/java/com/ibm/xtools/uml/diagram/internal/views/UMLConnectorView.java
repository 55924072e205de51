/*
 * Supplies the UML-specific parts of a connector view: a UML connector style as its single style,
 * the child with hint "NameLabel" as primary child, and starting stereotype display and routing
 * values from the plugin preference store. initializeFromPreferences runs the superclass setup
 * first and then sets these two values on top of it.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.notation.Routing;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UmlnotationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class UMLConnectorView
		extends AbstractConnectorView
		implements UMLProperties {

	public UMLConnectorView(Object element) {
		super(element);
	}

	public UMLConnectorView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Builds a fresh one-element list on every call, holding a new UML connector style.
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(UmlnotationFactory.eINSTANCE.createUMLConnectorStyle());
		return styles;
	}

	/**
	 * Finds the primary child by the "NameLabel" semantic hint among this connector's children.
	 */
	public IView getPrimaryChild() {
		return getChildBySemanticHint("NameLabel");
	}

	/**
	 * Both preferences are stored as ints and mapped to enum values with UMLStereotypeDisplay.get
	 * and Routing.get; they are stored through setPreferncePropertyValue rather than
	 * setPropertyValue. The connector keys ("Connectors.…") are separate from the shape keys used
	 * in UMLShapeView.
	 */
	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		IPreferenceStore preferences = UMLDiagramPlugin.getInstance()
				.getPreferenceStore();
		int style = preferences
				.getInt("Connectors.stereotypeStyle");
		setPreferncePropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE,
			UMLStereotypeDisplay.get(style));
		int lineStyle = preferences
				.getInt("Connectors.lineStyle");
		setPreferncePropertyValue(Properties.ID_ROUTING, Routing
			.get(lineStyle));
	}

}

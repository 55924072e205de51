/*
 * Supplies the UML parts of a shape view: one UML shape style, the child with hint "Name" as
 * primary child, and five display settings from the plugin preference store.
 * initializeFromPreferences runs the superclass setup first, then reads two booleans and three
 * ints and stores each through setPreferncePropertyValue.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractShapeView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UmlnotationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class UMLShapeView
		extends AbstractShapeView
		implements UMLProperties {

	public UMLShapeView(Object element) {
		super(element);
	}

	public UMLShapeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Returns a new list with one UML shape style on each call.
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(UmlnotationFactory.eINSTANCE.createUMLShapeStyle());
		return styles;
	}

	/**
	 * Finds the primary child by the "Name" semantic hint among this shape's children.
	 */
	public IView getPrimaryChild() {
		return getChildBySemanticHint("Name");
	}

	/**
	 * The two booleans are boxed into Boolean objects. Each int is mapped to a display enum with
	 * its matching get method: the stereotype style to UMLStereotypeDisplay, the visibility style
	 * to UMLListVisibilityDisplay and the compartment stereotype style to
	 * UMLListStereotypeDisplay. The shape stereotype key "Shapes.stereotypeStyle" is separate from
	 * the "Connectors.stereotypeStyle" key in UMLConnectorView, so shapes and connectors can
	 * differ.
	 */
	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		IPreferenceStore preferences = UMLDiagramPlugin.getInstance()
				.getPreferenceStore();
		boolean showParentName = preferences
				.getBoolean("Shapes.showParentName");
		setPreferncePropertyValue(UMLProperties.ID_SHOWPARENTNAME, new Boolean(
			showParentName));
		boolean showSig = preferences
				.getBoolean("Shapes.showSignature");
		setPreferncePropertyValue(UMLProperties.ID_SHOWSIGNATURE, new Boolean(
			showSig));
		int style = preferences
				.getInt("Shapes.stereotypeStyle");
		setPreferncePropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE,
			UMLStereotypeDisplay.get(style));
		int viz = preferences
				.getInt("Shapes.visibilityStyle");
		setPreferncePropertyValue(UMLProperties.ID_VISIBILITYSTYLE,
			UMLListVisibilityDisplay.get(viz));
		int cstyle = preferences
				.getInt("Shapes.compartmentStereotypeStyle");
		setPreferncePropertyValue(UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE,
			UMLListStereotypeDisplay.get(cstyle));
	}

}

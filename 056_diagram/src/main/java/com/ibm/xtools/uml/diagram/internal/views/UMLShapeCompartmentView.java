/*
 * Gives shape compartments a UML shape compartment style and sets whether their title is shown
 * from the "Shapes.showCompartmentTitle" preference. The preference is read after the superclass
 * initialization, so it replaces any title setting made there. UMLListCompartmentView reads the
 * same key, so both compartment kinds follow one setting.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.umlnotation.UmlnotationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class UMLShapeCompartmentView
		extends AbstractShapeCompartmentView {

	public UMLShapeCompartmentView(Object element) {
		super(element);
	}

	public UMLShapeCompartmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Returns a new list holding one UML shape compartment style each time it is called.
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(UmlnotationFactory.eINSTANCE.createUMLShapeCompartmentStyle());
		return styles;
	}

	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		IPreferenceStore preferences = UMLDiagramPlugin.getInstance()
				.getPreferenceStore();
		boolean showTitle = preferences
				.getBoolean("Shapes.showCompartmentTitle");
		// The boolean is boxed into a Boolean because the property value is stored as an object.
		setPreferncePropertyValue(Properties.ID_SHOWCOMPARTMENTTITLE, new Boolean(
			showTitle));
	}

}

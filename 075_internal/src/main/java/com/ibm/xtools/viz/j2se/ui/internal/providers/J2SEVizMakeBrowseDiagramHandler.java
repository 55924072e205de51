/*
 * Builds the tree of relationship kinds offered when a browse diagram is made for Java elements.
 * getSelectableElements creates five entries (extends, uses, implements, references, declares),
 * each with a localized label, an icon and an element type. It hangs them under a nameless root
 * that is returned as the dialog input. Only extends starts checked. Each call builds a new tree,
 * so changes a caller makes to one result never reach the next. The handler itself is created on
 * the first getInstance call and reused after that.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;

public class J2SEVizMakeBrowseDiagramHandler implements IVizMakeBrowseDiagramHandler {

	/**
	 * Stays null until the first getInstance call, then holds the one handler that every later
	 * call returns.
	 */
	private static J2SEVizMakeBrowseDiagramHandler instance;

	public static J2SEVizMakeBrowseDiagramHandler getInstance() {
		if (instance == null) {
			instance = new J2SEVizMakeBrowseDiagramHandler();
		}
		return instance;

	}

	public SelectableElement getSelectableElements() {

		// /////Commonly used elements////////////////
		SelectableElement fake = new SelectableElement("", null, null); //$NON-NLS-1$
		// Each entry gets a label looked up by resource key, an icon drawn from the element type,
		// and that same element type as its value, so label, icon and kind always match.
		SelectableElement extendsElement = new SelectableElement(
				J2SEResourceManager
						.getI18NString("SelectableElementProvider.Extends"), //$NON-NLS-1$
				new ElementTypeImageDescriptor(
						J2SEElementTypeInfo.INHERITANCE),
				J2SEElementTypeInfo.INHERITANCE);
		// Extends is the only kind checked by default; the other four entries below start
		// unchecked.
		extendsElement.setSelectedType(SelectedType.SELECTED);

		SelectableElement usesElement = new SelectableElement(
				J2SEResourceManager
						.getI18NString("SelectableElementProvider.Uses"), //$NON-NLS-1$
				new ElementTypeImageDescriptor(J2SEElementTypeInfo.USAGE),
				J2SEElementTypeInfo.USAGE);
		usesElement.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement implementsElement = new SelectableElement(
				J2SEResourceManager
						.getI18NString("SelectableElementProvider.Implements"), //$NON-NLS-1$
				new ElementTypeImageDescriptor(
						J2SEElementTypeInfo.IMPLEMENTATION),
				J2SEElementTypeInfo.IMPLEMENTATION);
		implementsElement.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement referencesElement = new SelectableElement(
				J2SEResourceManager
						.getI18NString("SelectableElementProvider.References"), //$NON-NLS-1$
				new ElementTypeImageDescriptor(J2SEElementTypeInfo.REFERENCE),
				J2SEElementTypeInfo.REFERENCE);
		referencesElement.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement declaresElement = new SelectableElement(
				J2SEResourceManager
						.getI18NString("SelectableElementProvider.Declares"), //$NON-NLS-1$
				new ElementTypeImageDescriptor(J2SEElementTypeInfo.DECLARE),
				J2SEElementTypeInfo.DECLARE);
		declaresElement.setSelectedType(SelectedType.UNSELECTED);

		// Need to add the outer FAKE node.
		// This will be the initial input, and the children will
		// be displayed.
		fake.addChild(extendsElement);
		// Children are added in a fixed order: extends, uses, implements, references, declares.
		fake.addChild(usesElement);
		fake.addChild(implementsElement);
		fake.addChild(referencesElement);
		fake.addChild(declaresElement);
		// The root is marked selected as well; its empty label and null icon and type carry
		// nothing, since only its children are shown.
		fake.setSelectedType(SelectedType.SELECTED);

		return fake;
	}

}

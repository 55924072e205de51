/*
 * Holds the localized labels of the diagram commands. Each label is looked up by key from the
 * presentation resource manager once, when the class is first loaded, so a label read later does
 * not change.
 */
package com.ibm.xtools.presentation.internal.commands;

import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

/**
 * The labels of the commands of this package.
 */
final class DiagramCommandLabels {

	/**
	 * Private, so no instance can be made outside the class.
	 */
	private DiagramCommandLabels() {
		// constants only
	}

	static final String DELETE = PresentationResourceManager
		.getI18NString("DeleteCommand.Label"); //$NON-NLS-1$

	static final String SET_CONNECTOR_ANCHORS = PresentationResourceManager
		.getI18NString("Command.setConnectorAnchors"); //$NON-NLS-1$

	static final String CREATE_DIAGRAM = PresentationResourceManager
		.getI18NString("Command.createDiagram"); //$NON-NLS-1$

	/**
	 * Also serves as the label of both deferred connector commands.
	 */
	static final String CREATE_VIEW = PresentationResourceManager
		.getI18NString("Command.createView"); //$NON-NLS-1$

	static final String ARRANGE = PresentationResourceManager
		.getI18NString("Command.arrange"); //$NON-NLS-1$

	static final String OPEN_DIAGRAM = PresentationResourceManager
		.getI18NString("Command.openDiagram"); //$NON-NLS-1$
}

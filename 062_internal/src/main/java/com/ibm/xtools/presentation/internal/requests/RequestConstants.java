package com.ibm.xtools.presentation.internal.requests;

/**
 * The types of the requests of the diagrams: those of GEF and the diagrams'
 * own.
 */
public interface RequestConstants
	extends org.eclipse.gef.RequestConstants {

	/** Drops objects (elements) on a diagram. */
	String REQ_DROP_OBJECTS = "drop_objects"; //$NON-NLS-1$

	/** Asks for the command of a semantic request. */
	String REQ_SEMANTIC_WRAPPER = "semantic_wrapper"; //$NON-NLS-1$

	/** Changes a property of a view. */
	String REQ_PROPERTY_CHANGE = "property_change"; //$NON-NLS-1$

	/** Draws the connectors between views. */
	String REQ_REFRESH_CONNECTORS = "refresh_connectors"; //$NON-NLS-1$

	/** Arranges views once they are made. */
	String REQ_ARRANGE_DEFERRED = "arrange_deferred"; //$NON-NLS-1$

	/** Shows the elements related to the selected ones. */
	String REQ_SHOW_RELATED_ELEMENTS = "show_related_elements"; //$NON-NLS-1$

	/** Shows or hides relationships of the selected elements. */
	String REQ_SHOW_HIDE_RELATIONSHIPS = "show_hide_relationships"; //$NON-NLS-1$

	/** Moves a label back to its default offset from its parent. */
	String REQ_SNAP_BACK = "snap_back"; //$NON-NLS-1$
}

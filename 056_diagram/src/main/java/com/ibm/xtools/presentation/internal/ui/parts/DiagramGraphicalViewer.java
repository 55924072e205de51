/*
 * Adds to the scrolling viewer a lookup from element id to the edit parts showing it; the lookup
 * methods pass through to one map the viewer owns, which finds only parts registered and not yet
 * unregistered.
 */
package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

/**
 * The scrolling graphical viewer of a diagram editor.
 */
public class DiagramGraphicalViewer
	extends ScrollingGraphicalViewer
	implements IDiagramGraphicalViewer {

	/** The edit parts of each element. */
	private final ElementToEditPartsMap elementToEditPartsMap = new ElementToEditPartsMap();

	/**
	 * Creates a viewer.
	 */
	public DiagramGraphicalViewer() {
		super();
	}

	/**
	 * The edit domain set on this viewer must implement IDiagramEditDomain, or this cast fails.
	 */
	public IDiagramEditDomain getDiagramEditDomain() {
		return (IDiagramEditDomain) getEditDomain();
	}

	/**
	 * Unknown ids give an empty list; a null editPartClass keeps every part.
	 */
	public List findEditPartsForElement(String elementIdStr,
			Class editPartClass) {
		return elementToEditPartsMap.findEditPartsForElement(elementIdStr,
			editPartClass);
	}

	public void registerEditPartForElement(String elementIdStr, EditPart ep) {
		elementToEditPartsMap.registerEditPartForElement(elementIdStr, ep);
	}

	public void unregisterEditPartForElement(String elementIdStr, EditPart ep) {
		elementToEditPartsMap.unregisterEditPartForElement(elementIdStr, ep);
	}
}

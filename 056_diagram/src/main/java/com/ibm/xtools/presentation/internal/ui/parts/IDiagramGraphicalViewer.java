package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;

/**
 * The graphical viewer of a diagram: it knows which edit parts show which
 * semantic elements.
 */
public interface IDiagramGraphicalViewer
	extends GraphicalViewer {

	/**
	 * @return the edit domain of the diagram
	 */
	public IDiagramEditDomain getDiagramEditDomain();

	/**
	 * Finds the edit parts of an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param editPartClass keeps only parts of this class, or
	 *            <code>null</code> for all
	 * @return the parts
	 */
	public List findEditPartsForElement(String elementIdStr,
			Class editPartClass);

	/**
	 * Records that an edit part shows an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param ep the edit part
	 */
	public void registerEditPartForElement(String elementIdStr, EditPart ep);

	/**
	 * Forgets that an edit part shows an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param ep the edit part
	 */
	public void unregisterEditPartForElement(String elementIdStr, EditPart ep);
}

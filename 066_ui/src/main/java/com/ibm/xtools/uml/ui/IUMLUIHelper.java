package com.ibm.xtools.uml.ui;

import com.ibm.xtools.notation.Diagram;

import java.util.List;

/**
 * Selection access for the workbench, for single views and for open diagram editors. Every getter
 * returns a fresh list, never null, and each selection setter rejects null arguments before doing
 * any work. The diagram-based methods find the editor that already shows the diagram, so nothing
 * is selected or returned for a diagram that is not open. The view-based setter shows the view
 * first, so the selection also applies to a view that was closed.
 */
public interface IUMLUIHelper {

	/**
	 * Obtains the list of elements or views which are currently selected in the active
	 * workbench window. Each selected object is adapted to a View; failing that, to an
	 * EObject that is either a UML Element or a View. Objects which cannot be adapted
	 * are left out.
	 * 
	 * @return A list of objects which are computed as described above. An empty list
	 *          will be returned if no objects are selected or if the selection is not a
	 *          structured selection. A null value will never be returned.
	 */
	public List getSelectedElements();

	/**
	 * <p>
	 * Obtains the selection for a specific view control in the workbench. This
	 * convenience method allows the caller to explicitly specify which view ID to use in
	 * determining the selected objects, as opposed to the no-argument form which uses
	 * the selection of the active window.
	 * </p><p>
	 * A syntax check against the <i>viewId</i> parameter is provided by this method.
	 * </p>
	 * 
	 * @param viewId The ID of the view for which to obtain the current selection. See
	 *          value of <code>ID</code> attribute of &lt;view &gt; workbench XML element
	 *          in the view extension declaration for more information.
	 * @return A list of objects which are computed as described above. An empty list is
	 *          returned if the view is not open or has no selection provider.
	 * @throws NullPointerException if <code>viewId</code> is null.
	 * @throws IllegalArgumentException if <code>viewId</code> is specified but it's
	 *           length is zero.
	 */
	public List getSelectedElements(String viewId);

	/**
	 * Obtains the selection for a specific diagram document. This convenience method
	 * allows the caller to explicitly specify which diagram to use in determining the
	 * selected objects, as opposed to the no-argument form which uses the selection of
	 * the active window.
	 * 
	 * @param diagramElement The diagram element for which to obtain the selection.
	 * @return A list of objects which are computed as described above. An empty list is
	 *          returned if the diagram is not open in an editor.
	 * @throws NullPointerException if <code>diagramElement</code> is null.
	 */
	public List getSelectedElements(Diagram diagramElement);

	/**
	 * Sets the selection for a specific view control in the workbench. The view is shown
	 * and, if it supports it, the elements are selected and revealed in it.
	 * <p>
	 * A syntax check against the parameters is provided by this method.
	 * </p>
	 * 
	 * @param viewId The ID of the view in which to set the selection. See
	 *          value of <code>ID</code> attribute of &lt;view &gt; workbench XML element
	 *          in the view extension declaration for more information.
	 * @param elements is a list of model elements to select in the view.
	 * @throws NullPointerException if any argument is null.
	 * @throws IllegalArgumentException if <code>viewId</code> is an empty string.
	 */
	public void setSelectedElements(String viewId, List elements);

	/**
	 * Sets the selection in the diagram editor that shows the given views. The editor is
	 * determined from the diagram of the first view. If the list is empty, nothing is
	 * changed.
	 * 
	 * @param views A list of View objects to select.
	 * @throws NullPointerException if <code>views</code> is null.
	 * @throws IllegalArgumentException if the list contains an object which is not a View.
	 */
	public void setSelectedElements(List views);

	/**
	 * Sets the selection for a specific diagram document. This convenience method allows
	 * the caller to explicitly specify which diagram to use in determining the selected
	 * objects.
	 * 
	 * @param diagramView The diagram in which the selected objects should be placed in
	 *          the selection.
	 * @param objects A list of objects which represent controls in the diagram
	 *          graphical view. This list may contain instances of type View or UML
	 *          Element. Only controls which are found within the diagram will be added
	 *          to the selection. If the list is empty, or the diagram is not open,
	 *          nothing is changed.
	 * @throws NullPointerException if any argument is null.
	 * @throws IllegalArgumentException if the list contains an object which is neither
	 *           a View nor an Element.
	 */
	public void setSelectedElements(Diagram diagramView, List objects);
}

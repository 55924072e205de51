package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A graphical edit part of a diagram: its model is a view ({@link IView})
 * over a notation view, which in turn may stand for a semantic element.
 */
public interface IGraphicalEditPart
	extends org.eclipse.gef.GraphicalEditPart {

	/**
	 * @return the view this edit part shows
	 */
	public IView getView();

	/**
	 * @return the primary view of this edit part's view (its own, or that
	 *         of the shape or connection it belongs to)
	 */
	public IPrimaryView getPrimaryView();

	/**
	 * @return the semantic element of the view, resolved; <code>null</code>
	 *         if there is none or it can't be resolved
	 */
	public EObject resolveSemanticElement();

	/**
	 * @return the figure children's figures are added to
	 */
	public IFigure getContentPane();

	/**
	 * Returns the child edit part whose view has a semantic hint.
	 * 
	 * @param semanticHint the hint (the child view's type)
	 * @return the child, or <code>null</code>
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint);

	/**
	 * @return the edit part of the shape or connection this part belongs to
	 */
	public TopGraphicEditPart getTopGraphicEditPart();

	/**
	 * Returns a property of the view.
	 * 
	 * @param id the property id (see Properties)
	 * @return the value, or <code>null</code> if the view has no such
	 *         property
	 */
	public Object getPropertyValue(Object id);

	/**
	 * Sets a property of the view, in a write of the editing domain.
	 * 
	 * @param id the property id (see Properties)
	 * @param value the new value
	 */
	public void setPropertyValue(Object id, Object value);

	/**
	 * @return the edit domain of the diagram this part is in
	 */
	public IDiagramEditDomain getDiagramEditDomain();

	/**
	 * @return the editing domain of the model
	 */
	public MEditingDomain getEditingDomain();

	/**
	 * @return <code>false</code> while editing is turned off (then the part
	 *         returns no commands)
	 */
	public boolean isEditModeEnabled();

	/**
	 * Turns editing off.
	 */
	public void disableEditMode();

	/**
	 * Turns editing back on.
	 */
	public void enableEditMode();

	/**
	 * Refreshes the figure from the view.
	 */
	public void refresh();

	/**
	 * Finds, below a part (itself included), the part showing an element.
	 * 
	 * @param epBegin the part to search from
	 * @param theElement the element
	 * @return the first part found, or <code>null</code>
	 */
	public IGraphicalEditPart findEditPart(IGraphicalEditPart epBegin,
			EObject theElement);
}

package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;

import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a compartment that can be collapsed and can show its
 * title; both are stored in the view.
 */
public abstract class ResizableCompartmentEditPart
	extends CompartmentEditPart {

	/**
	 * Creates an edit part for a compartment view.
	 * 
	 * @param view the view
	 */
	public ResizableCompartmentEditPart(IView view) {
		super(view);
	}

	/**
	 * @return the compartment's title; none by default
	 */
	protected String getTitleName() {
		return null;
	}

	/**
	 * The figure is a resizable compartment.
	 */
	protected IFigure createFigure() {
		// The title is read once, when the figure is made; a later change in what getTitleName
		// returns does not reach the figure.
		return new ResizableCompartmentFigure(getTitleName());
	}

	/**
	 * @return the compartment figure
	 */
	public ResizableCompartmentFigure getCompartmentFigure() {
		// Subclasses that override createFigure must still return a ResizableCompartmentFigure, or
		// this cast and every caller of it fail.
		return (ResizableCompartmentFigure) getFigure();
	}

	/**
	 * Children go in the compartment's contents.
	 */
	public IFigure getContentPane() {
		return getCompartmentFigure().getContentPane();
	}

	/**
	 * Refreshes the collapsed state and the title too.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Runs after the parent's refresh, so the collapsed state and title come from the view's
		// properties each time the visuals are refreshed.
		refreshCollapsed();
		refreshShowCompartmentTitle();
	}

	/**
	 * Collapses or expands as the view says.
	 */
	protected void refreshCollapsed() {
		Object collapsed = getPropertyValue(Properties.ID_COLLAPSED);
		// A missing or non-Boolean property leaves the figure as it is, rather than forcing it
		// expanded.
		if (collapsed instanceof Boolean)
			setCollapsed(((Boolean) collapsed).booleanValue(), false);
	}

	/**
	 * Shows or hides the title as the view says.
	 */
	protected void refreshShowCompartmentTitle() {
		Object show = getPropertyValue(Properties.ID_SHOWCOMPARTMENTTITLE);
		// As with collapsing, a missing or non-Boolean value changes nothing.
		if (show instanceof Boolean)
			setShowCompartmentTitle(((Boolean) show).booleanValue());
	}

	/**
	 * Collapses or expands the figure.
	 * 
	 * @param collapsed <code>true</code> to collapse
	 */
	protected void setCollapsed(boolean collapsed) {
		// Goes through the two-argument form so that its overrides also run for this call.
		setCollapsed(collapsed, false);
	}

	/**
	 * Collapses or expands the figure.
	 * 
	 * @param collapsed <code>true</code> to collapse
	 * @param isAnimating whether the change is animated (it isn't)
	 */
	protected void setCollapsed(boolean collapsed, boolean isAnimating) {
		if (collapsed)
			getCompartmentFigure().collapse();
		else
			getCompartmentFigure().expand();
	}

	/**
	 * @return whether the compartment is collapsed
	 */
	public boolean isCollapsed() {
		// Derived from the figure, not the view, so it reports what is shown even before the
		// view's property is applied.
		return !getCompartmentFigure().isExpanded();
	}

	/**
	 * Shows or hides the title.
	 * 
	 * @param showCompartmentTitle <code>true</code> to show
	 */
	protected void setShowCompartmentTitle(boolean showCompartmentTitle) {
		getCompartmentFigure().setTitleVisibility(showCompartmentTitle);
	}

	/**
	 * Collapse and title changes refresh only those.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		// A collapse or title change refreshes only that aspect; every other property goes to the
		// parent's handling.
		if (Properties.ID_COLLAPSED.equals(property))
			refreshCollapsed();
		else if (Properties.ID_SHOWCOMPARTMENTTITLE.equals(property))
			refreshShowCompartmentTitle();
		else
			super.handlePropertyChangeEvent(evt);
	}
}

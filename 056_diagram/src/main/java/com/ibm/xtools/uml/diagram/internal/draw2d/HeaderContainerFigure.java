/*
 * Holds header figures as its children and lays them out with a HeaderContainerLayoutManager that
 * matches the current orientation, which starts as horizontal. Every add or remove calls
 * revalidate. The revalidate override also runs the parent's layout at once, so any header change
 * moves the enclosing compartment too. Changing the orientation swaps in a new layout manager and
 * lays the figure out again.
 */
package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.core.runtime.Assert;

public class HeaderContainerFigure extends Figure
	implements IHeaderContainerFigure {

	private DrawConstant orientation = DrawConstant.HORIZONTAL;

	public HeaderContainerFigure() {
		super();
		setLayoutManager(new HeaderContainerLayoutManager(true));
	}

	public void addHeader(IHeaderFigure drawConstant) {
		add(drawConstant);
		revalidate();
	}

	public void removeHeader(IHeaderFigure figure) {
		remove(figure);
		revalidate();
	}
	
	public void addHeader(IHeaderFigure child, int location) {
		add(child, location);
		revalidate();
	}
	
	public void removeHeader(int location) {
		// The location indexes the child list directly, so an index outside it makes the list
		// lookup throw.
		remove((IFigure) this.getChildren().get(location));
		revalidate();
	}
	
	public void removeAllHeaders() {
		removeAll();
		revalidate();
	}
	
	public List getAllHeaders() {
		return this.getChildren();
	}
	
	public void setAllHeaders(List figures) {
		// Children are removed before the elements are checked, so a non-IFigure element fails the
		// assertion and leaves the container only partly filled.
		removeAll();
		for (int i=0; i<figures.size(); i++) {
			Assert.isTrue(figures.get(i) instanceof IFigure);
			this.add((IFigure) figures.get(i));
			((IFigure) figures.get(i)).setParent(this);
		}
		
		revalidate();
	}
	
	public void setDisplacementValue(int displacementValue) {
		((HeaderContainerLayoutManager) getLayoutManager()).setMinimumRangeValue(displacementValue);
		getLayoutManager().layout(this);
		revalidate();
	}
	
	public DrawConstant getOrientation() {
		return orientation;
	}
	
	public void setOrientation(DrawConstant orientationConstant) {
		Assert.isTrue(orientationConstant == DrawConstant.HORIZONTAL || orientationConstant == DrawConstant.VERTICAL);
		// Returning early keeps the current layout manager when the orientation is unchanged.
		if (orientationConstant == getOrientation())
			return;
		
		orientation = orientationConstant;
		setLayoutManager(new HeaderContainerLayoutManager(orientationConstant == DrawConstant.HORIZONTAL));
		getLayoutManager().layout(this);
	}
	
	public void revalidate() {
		super.revalidate();
		// The parent is laid out immediately here, not just marked invalid, so its layout picks up
		// new header sizes right away.
		if (getParent() != null && getParent().getLayoutManager() != null)
			getParent().getLayoutManager().layout(getParent());
	}
}

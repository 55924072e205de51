package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.core.runtime.Assert;

/**
 * a figure that extends the shape compartment to add methods that allow the figure to contain
 * HeaderContainers in 4 directions.
 */
public class HeaderShapeCompartmentFigure
		extends ShapeCompartmentFigure {

	/**
	 * Keyed by DrawConstant side; validateDrawConstant limits keys to NORTH, SOUTH, EAST or WEST,
	 * so the map holds at most one container per side.
	 */
	private Map headerContainers = new HashMap(4);
	/**
	 * Last "minimum" reported by the horizontal range model; stays 0 until such an event arrives.
	 */
	int horizontalMin = 0;
	int verticalMin = 0;

	// keeps track of a HeaderLayer sibling that contains the HeaderContianers, if one has been
	// created.
	private HeaderLayer headerLayer;
	//Keep track of scrollbar values changes to allow the headercontainers to keep in sync.
	private PropertyChangeListener horizontalRangeModelListener = new PropertyChangeListener() {
		// Cached here because each event carries only one property, so the offset must combine the
		// latest minimum with the latest value.
		int minValue = 0;
		int value = 0;
		int padding = 0;

		public void propertyChange(PropertyChangeEvent event) {
			// Property names are compared by reference, so a match depends on the range model
			// firing with the same interned literal.
			if (event.getPropertyName() == "minimum") { //$NON-NLS-1$
				minValue = ((Integer) event.getNewValue()).intValue();
				horizontalMin = minValue;
			}
			if (event.getPropertyName() == "value") { //$NON-NLS-1$
				value = ((Integer) event.getNewValue()).intValue();
			}
			// The header scrolls opposite to the content: with minimum 10 and value 40 the offset
			// is -(40 - 10) + 0 = -30.
			int headerCompositePosition = -(value - minValue) + padding;
			//reposition figures that are attached on the top or the bottom.
			if (getHeaderContainers().get(DrawConstant.NORTH) != null) {
				// Read from the field directly after the null check through the getter; both refer
				// to the same map unless getHeaderContainers is overridden.
				IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) headerContainers
					.get(DrawConstant.NORTH);
				headerContainerFigure.setDisplacementValue(headerCompositePosition);
				// Layout is run at once so the header follows the scroll without waiting for a
				// revalidation.
				headerContainerFigure.getLayoutManager().layout(headerContainerFigure);
			}
			if (getHeaderContainers().get(DrawConstant.SOUTH) != null) {
				IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) headerContainers
					.get(DrawConstant.SOUTH);
				headerContainerFigure.setDisplacementValue(headerCompositePosition);
				headerContainerFigure.getLayoutManager().layout(headerContainerFigure);
			}
		}
	};

	//Keep track of scrollbar values changes to allow the headercontainers to keep in sync.
	private PropertyChangeListener verticalRangeModelListener = new PropertyChangeListener() {
		// Same caching as the horizontal listener, applied to the vertical range model and the
		// EAST and WEST containers.
		int minValue = 0;
		int value = 0;
		int padding = 0;

		public void propertyChange(PropertyChangeEvent event) {
			if (event.getPropertyName() == "minimum") { //$NON-NLS-1$
				minValue = ((Integer) event.getNewValue()).intValue();
				verticalMin = minValue;
			}
			if (event.getPropertyName() == "value") { //$NON-NLS-1$
				value = ((Integer) event.getNewValue()).intValue();
			}
			// With minimum 0 and value 25 the side headers move up by 25.
			int headerCompositePosition = -(value - minValue) + padding;
			//reposition figures that are attached on the left or the right.
			if (getHeaderContainers().get(DrawConstant.EAST) != null) {
				IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) headerContainers
					.get(DrawConstant.EAST);
				headerContainerFigure.setDisplacementValue(headerCompositePosition);
				headerContainerFigure.getLayoutManager().layout(headerContainerFigure);
			}
			if (getHeaderContainers().get(DrawConstant.WEST) != null) {
				IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) headerContainers
					.get(DrawConstant.WEST);
				headerContainerFigure.setDisplacementValue(headerCompositePosition);
				headerContainerFigure.getLayoutManager().layout(headerContainerFigure);
			}
		}
	};

	/**
	 * constructor.
	 * @param name figure name.
	 */
	public HeaderShapeCompartmentFigure(String name) {
		super(name);
		// Listeners are attached once here and never removed, so they live as long as the scroll
		// pane's range models.
		getScrollPane().getHorizontalScrollBar().getRangeModel()
			.addPropertyChangeListener(horizontalRangeModelListener);
		getScrollPane().getVerticalScrollBar().getRangeModel()
			.addPropertyChangeListener(verticalRangeModelListener);
	}

	/**
	 * constructor.
	 */
	public HeaderShapeCompartmentFigure() {
		this(null);
		// Runs after this(null), so it overrides whatever opacity the superclass constructor set.
		setOpaque(false);
	}

	/**
	 * adds a header container on a specified side.
	 * @param key DrawConstant representing the side on which the header is to be added.
	 * @param headerContainerFigure a IHeaderContainerFigure to be added to the figure.
	 */
	public void addHeaderContainer(DrawConstant key,
			IHeaderContainerFigure headerContainerFigure) {
		// Fails the assertion for any DrawConstant other than the four sides.
		validateDrawConstant(key);
		// Replaces any container already on that side in the map, but the old figure is not
		// removed from its parent here.
		getHeaderContainers().put(key, headerContainerFigure);
		headerContainerFigure.setOpaque(true);

		// With a HeaderLayer set, the container lives in that sibling layer, not in this
		// compartment, so it can stay outside the scrolled area.
		if (getHeaderLayer() != null) {
			getHeaderLayer().addHeaderContainer(headerContainerFigure, key);
			headerContainerFigure.setParent(getHeaderLayer());
		} else {
			add(headerContainerFigure);
			headerContainerFigure.setParent(this);
		}
	}

	/**
	 * removes a headerContainer from a specified side.
	 * @param key DrawConstant representing the side on which the header is to be removed.
	 * @return IHeaderContainerFigure that was removed, null if none was present.
	 */
	public IHeaderContainerFigure removeHeaderContainer(DrawConstant key) {
		validateDrawConstant(key);
		// Removes the container from whichever figure holds it as a child; returns null when the
		// side is empty.
		IFigure figure = (IFigure) getHeaderContainers().remove(key);
		if (figure != null && figure.getParent() != null
			&& figure.getParent().getChildren().contains(figure)) {
			figure.getParent().remove(figure);
		}
		return (IHeaderContainerFigure) figure;
	}

	/**
	 * returns all of the headerContainers for this figure.
	 * @return Map containing DrawConstant to IHeaderContainerFigure pairs.
	 */
	public Map getHeaderContainers() {
		return headerContainers;
	}

	/**
	 * a convenience method that returns the header container on a given side.
	 * @param key DrawConstant that represents a side (DrawConstant.EAST, DrawConstant.NORTH, ECT.)
	 * @return HeaderContainerFigure that is on the requested side or null if one does not exist.
	 */
	public IHeaderContainerFigure getHeaderContainerFigure(DrawConstant key) {
		return (IHeaderContainerFigure) getHeaderContainers().get(key);
	}

	public int getHorizontalMin() {
		return horizontalMin;
	}

	public int getVerticalMin() {
		return verticalMin;
	}

	protected ScrollPane createScrollPane() {
		return new ScrollPane() {
			public boolean isOpaque() {
				return false;
			}
		};
	}

	public void collapse() {
		super.collapse();
		// Copied into a list before the loop; visibility is toggled together with the compartment
		// so headers never show while it is collapsed.
		List list = new ArrayList(getHeaderContainers().values());
		for (int i = 0; i < list.size(); i++) {
			IFigure figure = (IFigure) list.get(i);
			figure.setVisible(false);
		}
	}

	public void expand() {
		super.expand();
		List list = new ArrayList(getHeaderContainers().values());
		for (int i = 0; i < list.size(); i++) {
			IFigure figure = (IFigure) list.get(i);
			figure.setVisible(true);
		}
	}

	/**
	 * returns a sibling of this compartment that stores the HeaderContainers.
	 * @return sibling HeaderLayer.
	 */
	public HeaderLayer getHeaderLayer() {
		return headerLayer;
	}

	/**
	 * sets a sibling of this compartment that stores the HeaderContainers.
	 * @param headerLayer HeaderLayer sibling.
	 */
	public void setHeaderLayer(HeaderLayer headerLayer) {
		// Only affects containers added afterwards; ones already added keep their current parent.
		this.headerLayer = headerLayer;
	}

	protected final void validateDrawConstant(DrawConstant dc) {
		Assert.isTrue(dc == DrawConstant.NORTH

				|| dc == DrawConstant.SOUTH

				|| dc == DrawConstant.EAST

				|| dc == DrawConstant.WEST);
	}

}

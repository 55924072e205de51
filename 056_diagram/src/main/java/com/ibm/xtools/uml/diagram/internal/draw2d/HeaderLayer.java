package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.core.runtime.Assert;

/**
 * This class is the Figure used to represent the Header layer.
 */
public class HeaderLayer
		extends FreeformLayer {

	/**
	 * Maps each compass position to its list of header containers; only the four positions filled
	 * here are valid keys.
	 */
	private Map headersMap = new HashMap();

	/**
	 * Default constructor.  There are four lists used to store HeaderContainerFigures 
	 * (IHeaderContainerFigure) by location...
	 */
	public HeaderLayer() {
		headersMap.put(DrawConstant.NORTH, new ArrayList());
		headersMap.put(DrawConstant.SOUTH, new ArrayList());
		headersMap.put(DrawConstant.EAST, new ArrayList());
		headersMap.put(DrawConstant.WEST, new ArrayList());
	}

	/**
	 * Adds a header container in a given position.  A IHeaderContainerFigure can be added
	 * to a specific position(NORTH, SOUTH, EAST, WEST), only one IHeaderContainerFigure
	 * can be added in each position.
	 * 
	 * @param headerContainerFigure
	 * @param position
	 */
	public void addHeaderContainer(IHeaderContainerFigure headerContainerFigure, DrawConstant position) {
		Assert.isTrue(position == DrawConstant.NORTH || position == DrawConstant.SOUTH
				|| position == DrawConstant.WEST || position == DrawConstant.EAST);
		Assert.isNotNull(headerContainerFigure);

		// Copy the previous headers so they can still be removed after the list is cleared.
		Collection headers = new ArrayList((Collection) headersMap.get(position));

		((Collection) headersMap.get(position)).clear();

		Iterator iterator = headers.iterator();
		Object obj;

		while (iterator.hasNext()) {
			obj = iterator.next();
			// Figures that are no longer children are skipped, so a header removed elsewhere does
			// not fail here.
			if (getChildren().contains(obj)) {
				remove((IFigure) obj);
			}
		}

		((Collection) headersMap.get(position)).add(headerContainerFigure);
		add(headerContainerFigure);
		// The parent is set again after add, so the container always reports this layer as its
		// parent.
		headerContainerFigure.setParent(this);

	}

	/**
	 * Returns the IHeaderContainerFigure list associated with the given position.
	 * 
	 * @param position
	 * @return List of IHeaderContainerFigure objects at the specified position
	 */
	public List getHeaderContainerFigures(DrawConstant position) {
		Assert.isTrue(position == DrawConstant.NORTH || position == DrawConstant.SOUTH
				|| position == DrawConstant.WEST || position == DrawConstant.EAST);
		return (List) headersMap.get(position);
	}

	/**
	 * Clears the lists of header containers of the HeaderLayer.
	 */
	public void removeAllHeaders() {
		// Only the lists are cleared; the figures stay children of the layer until
		// addHeaderContainer replaces them.
		if (headersMap.get(DrawConstant.NORTH) != null)
			((List) headersMap.get(DrawConstant.NORTH)).clear();
		if (headersMap.get(DrawConstant.SOUTH) != null)
			((List) headersMap.get(DrawConstant.SOUTH)).clear();
		if (headersMap.get(DrawConstant.EAST) != null)
			((List) headersMap.get(DrawConstant.EAST)).clear();
		if (headersMap.get(DrawConstant.WEST) != null)
			((List) headersMap.get(DrawConstant.WEST)).clear();
	}
}

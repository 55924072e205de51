package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.util.List;

import org.eclipse.draw2d.IFigure;

/**
 * interface for a class that holds a list of headers, and places them according to a direction.
 */
public interface IHeaderContainerFigure
		extends IFigure {

	/**
	 * adds a new header to the list of headers.
	 * @param headerFigure IHeaderFigure to be added.
	 */
	void addHeader(IHeaderFigure headerFigure);

	/**
	 * removes a header from the list of headers.
	 * @param headerFigure IHeaderFigure to be removed.
	 */
	void removeHeader(IHeaderFigure headerFigure);

	/**
	 * adds a new header to the list of headers, at the specified index.
	 * @param headerFigure IHeader Figure to be added.
	 * @param index of where the new header is to be added.
	 */
	void addHeader(IHeaderFigure headerFigure, int index);

	/**
	 * removes a header from the list of headers, at the specified index.
	 * @param index of the IHeaderFigure to be removed.
	 */
	void removeHeader(int index);

	/**
	 * removes all headers from the list.
	 */
	void removeAllHeaders();

	/**
	 * returns all headers from the list.
	 * @return List of IHeaderFigure
	 */
	List getAllHeaders();

	/**
	 * sets the headers of the list.
	 * @param listOfFigures List of IHeaderFigure.
	 */
	void setAllHeaders(List listOfFigures);

	/**
	 * for sync of scrollbars.
	 * @param displacementValue amount by which to offset the headercontainer.
	 */
	void setDisplacementValue(int displacementValue);

	/**
	 * an orientation value from DrawConstants representing on which side of the figure 
	 * this container is to be located.  NORTH, SOUTH, EAST or WEST.
	 * @return DrawConstant signifying the relative orientation of this container figure.
	 */
	DrawConstant getOrientation();

	/**
	 * sets and orientation value from DrawConstants representing on which side of the figure 
	 * this container is to be located.  NORTH, SOUTH, EAST or WEST.
	 */
	void setOrientation(DrawConstant key);
}

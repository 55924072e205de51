package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.util.DrawConstant;

import org.eclipse.draw2d.IFigure;

/**
 * Headers only describe their own orientation and size; placement is done by the container holding
 * them.
 */
public interface IHeaderFigure extends IFigure

{
	/**
	 * sets the text of a header.
	 * @param text for the header.
	 */
	public void setText(String text);

	/**
	 * sets the orientation for a header. 
	 * This orientation value is a describes the relative orientation of the
	 * header to the "parent figure", where NORTH is the relative top of the figure. It does not
	 * represent where the header figure is physically located. See IHeaderLayoutManager for this.
	 * @param orientation description of the side of orientation.
	 */
	public void setOrientation(DrawConstant orientation);

	/**
	 * sets the expanded height for the header. This is the size of a header when it is expanded
	 * on a north or south side of a IHeaderContainerFigure.
	 * @param expandedSize the size to expand the header.
	 */
	public void setExpandedSize(int expandedSize);

}

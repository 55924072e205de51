/*
 * Extends the JFace tree viewer to expose item lookup by element and to measure the rectangle
 * covered by an item plus its visible expanded descendants.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class TreeViewer
	extends org.eclipse.jface.viewers.TreeViewer
{

	public TreeViewer(Composite parent, int style)
	{
		super(parent, style);
	}

	public Widget findTreeWidget(Object element)
	{
		return super.findItem(element);
	}

	public Rectangle getExpandedBounds(TreeItem expandedItem)
	{
		if (expandedItem == null)
		{
			return null;
		}
		if (!getExpanded(expandedItem))
		{
			return expandedItem.getBounds();
		}
		// descend down the bottom of all expanded paths and fetch the bounds of
		// the last item
		// that is displayed
		TreeItem[] children = expandedItem.getItems();
		TreeItem lastItem = null;
		// Only the last child at each level can push the visible bottom lower, so descend through
		// it until a collapsed one.
		while (children.length > 0)
		{
			lastItem = children[children.length - 1];
			if (getExpanded(lastItem))
			{
				children = lastItem.getItems();
			}
			else
			{
				break;
			}
		}
		if (lastItem == null)
		{
			return expandedItem.getBounds();
		}
		else
		{
			Rectangle top = expandedItem.getBounds();
			Rectangle bottom = lastItem.getBounds();
			// Spans the top edge of the item to the bottom edge of the deepest visible descendant,
			// e.g. top.y 10, bottom.y 50, height 18 gives 58.
			return new Rectangle(top.x, top.y, top.width, bottom.y + bottom.height - top.y);
		}
	}
}

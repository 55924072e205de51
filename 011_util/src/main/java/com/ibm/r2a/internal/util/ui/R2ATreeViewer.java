/*
 * Adds per-element fonts to a tree viewer: after the standard item update, if the label provider
 * also implements IFontProvider, its font for the element is applied to the tree item.
 */
package com.ibm.r2a.internal.util.ui;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;

public class R2ATreeViewer extends TreeViewer{
	public
	R2ATreeViewer(Composite parent,
				  int      style){
		super(parent, style);
	}

	protected void
	doUpdateItem(Item item, Object element){
		super.doUpdateItem(item, element);

		IBaseLabelProvider lp = getLabelProvider();
		if(lp instanceof IFontProvider)
			((TreeItem)item).setFont(((IFontProvider)lp).getFont(element));
	}

}

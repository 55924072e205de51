/*
 * Static helpers for cell editors: one flattens a table tree's items into a depth-first list, and
 * the other tests whether a point falls inside any cell of a table.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * <code>CellEditorUtils</code> offers static methods helping
 * on the CellEditors management.
 */
public class CellEditorUtils {
	
	/**
	 * Yields each non-null, undisposed root followed by its descendants, in pre-order; null or
	 * empty input gives an empty list.
	 */
	public static List getVisibleTableTreeItems(TableTreeItem[] roots){
		
		ArrayList ttis = new ArrayList();
		if (roots != null && roots.length > 0){
			
			for (int i = 0 ; i < roots.length; i++){
				TableTreeItem tti = roots[i];
				
				if (tti == null || tti.isDisposed()) continue;
				
				ttis.add(tti);
				getVisibleTableTreeItems(tti, ttis);
			}
		}
		
		return ttis;
	}

	/**
	 * Recursively adds the children of <code>root</code> that carry data.
	 */
	private static void getVisibleTableTreeItems(TableTreeItem root, ArrayList itemList){

		TableTreeItem[] items = root.getItems();
		
		if (root == null || root.getItems() == null || root.getItemCount() == 0) return;
		
		for (int j = 0; j < items.length; j++){
			
			TableTreeItem tti2 = items[j];
			
			// Children without data are skipped together with their whole subtree, a filter the
			// roots do not get.
			if (tti2.isDisposed() || tti2 == null || tti2.getData() == null) continue;
			
			itemList.add(tti2);
			getVisibleTableTreeItems(tti2, itemList);
		}
	}

	/**
	 * Returns the given location if it falls inside a cell of the table,
	 * otherwise (-1, -1).
	 */
	public static Point getItemPosition(Table t, int x, int y){
		
		Point p = new Point(-1, -1);
		
		Rectangle r;
		
		// With no items or no columns, the miss value is returned without checking any bounds.
		if (t.getItemCount() > 0 && t.getColumnCount() > 0){
			TableItem[] items = t.getItems();
			TableColumn[] column = t.getColumns();
			int i_length = items.length;
			int c_length;
			
			for (int i = 0; i < i_length; i++){
				c_length = column.length;
				
				for (int c = 0; c < c_length; c++){

					r = items[i].getBounds(c);
					// A hit copies x and y into p and the scan goes on; later hits write the same
					// values, so (15, 8) inside row 0, column 1 returns (15, 8).
					if (r.contains(x, y)){
						p.x = x;
						p.y = y;
					}
				}
			}
		}
		
		return p;
	}
}

/*
 * Shows one table column per lifeline, so that each column header sits above its lifeline in the
 * diagram. Headers are kept in ascending order of the lifeline's x position, read from the view
 * model, and header i always owns table column i. Column widths are chained from
 * minHorizontalRangeLocation, each column ending just past its lifeline's right edge. Removing a
 * header rebuilds the whole table, and the FillLayout1 layout fixes the table's height to the
 * header height plus padding.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.header;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class HeaderComposite extends Composite{
	
	/**
	 * Replaced by a new Table in remove, so callers should not keep a reference to it.
	 */
	private Table table;
	
	/**
	 * Header objects, sorted by lifeline x so that index i matches table column i.
	 */
	private List headers;
	
	/**
	 * Added both to each column width and to the table height.
	 */
	public static final int DEFAULT_HEADER_PADDING = 20; 

	public HeaderComposite(Composite parent,int style) {
		super(parent, style);

		table = new Table(this, SWT.NONE);
		table.setLayout(new FillLayout());
		table.setHeaderVisible(true);
		
		headers = new ArrayList();
		
		setLayout(new FillLayout1(this, SWT.VERTICAL));
	}
	
	/**
	 * Duplicates are detected by edit part identity. The new column is created before sort runs,
	 * so the table always has at least as many columns as there are headers.
	 */
	public void addHeader(LifelineEditPart editPart) {
		boolean contains =false;
		for (int i = 0; i < headers.size(); i++) {
			if (((Header)headers.get(i)).getEditPart() == editPart) {
				contains = true;
				break;
			}
		}
		
		if (contains == false) {
			TableColumn column = new TableColumn(getTable(), SWT.CENTER);
			column.setResizable(false);
			Header header = new Header(this, column, editPart);
			headers.add(header);
			sort();
			updateWidth();
		}
	}
	
	public Table getTable(){
		return table;
	}
	
	/**
	 * Sizes each column so that it spans from the end of the previous
	 * column to the right edge of its lifeline plus padding.
	 */
	protected void updateWidth(){
		int previousHeaderPosition = getMinHorizontalRangeLocation();
        
		for(int i = 0; i < headers.size();i++){
			Header header = (Header)headers.get(i);
			int editPartLocation = getLifelineEditPartLocation(header.getEditPart());
			
			// If the first lifeline lies left of the minimum range location, the chain starts at
			// the lifeline instead, which gives a first left padding of zero.
			if (i == 0) {
				if (editPartLocation < previousHeaderPosition) {
					previousHeaderPosition = editPartLocation;
				}
			}
			
			int editPartWidth =header.getEditPart().getFigure().getBounds().width;

			int editPartLeftPadding = editPartLocation - previousHeaderPosition;

			// Example: start 0, lifelines at x=50 (width 100) and x=250 (width 80). The widths are
			// 50+100+20=170, then (250-170)+80+20=180, if the columns report the widths just set.
			int width = editPartLeftPadding + editPartWidth + DEFAULT_HEADER_PADDING;
						
			header.setWidth(width);
			// The chain advances by the width the column reports, not by the computed value.
			previousHeaderPosition = previousHeaderPosition + header.getColumn().getWidth();
		}
		getTable().setEnabled(false);
	}
	
	/**
	 * Orders the headers by the x position of their lifelines and
	 * reassigns the table columns in that order.
	 */
	private void sort(){
		// Moves the smallest remaining x into slot i by swapping. The comparison is strict, so
		// ties are not swapped. Each comparison reads the location anew in a separate read action.
		for(int i =0; i < headers.size(); i++){
			int y =getLifelineEditPartLocation(((Header)headers.get(i)).getEditPart());
			for(int j = i; j < headers.size(); j++){
				int x = getLifelineEditPartLocation(((Header)headers.get(j)).getEditPart());
				if(y > x){
					Object temp =headers.get(i);
					headers.set(i, headers.get(j));
					headers.set(j, temp);
					y = x;
				}
			}
		}
		
		// Columns are reassigned in their existing table order, so headers follow the sorted
		// lifelines.
		for(int i = 0; i < headers.size(); i++){
			((Header)headers.get(i)).setColumn(table.getColumn(i));
			updateWidth();
		}
	}
	
	public void refreshHeaders(){
		sort();
		updateWidth();
	}
	
	/**
	 * Removes the header by rebuilding the table with one column per
	 * remaining header.
	 */
	public void remove(Header header){
		getHeaders().remove(header);
		// The new table is created before the old one is disposed, and it gets one centred column
		// for each remaining header.
		Table table2 = new Table(this, SWT.NONE);
		table2.setLayout(new FillLayout());
		table2.setHeaderVisible(true);
		for (int i = 0; i < headers.size(); i++) {
			TableColumn column = new TableColumn(table2, SWT.CENTER);
			((Header)headers.get(i)).setColumn(column);
		}
		getTable().dispose();
		table = table2;
		// resize back and forth to force a relayout
		setSize(getSize().x + 1, getSize().y + 1);
		setSize(getSize().x - 1, getSize().y - 1);
		refreshHeaders();
	}

	/**
	 * Lays out the children either side by side or stacked. In the stacked mode each child's
	 * height is tied to the table header height rather than to its share of the space.
	 */
	public static final class FillLayout1 extends Layout {
		public int type;
		
        final HeaderComposite headerComposite;
		
		public FillLayout1(HeaderComposite composite) {
			this.headerComposite = composite;
			type = (SWT.HORIZONTAL);
		}
		
		public FillLayout1(HeaderComposite composite, int type) {
			this.headerComposite = composite;
			// The given type overrides the horizontal default that was just assigned.
			this.type = (SWT.HORIZONTAL);
			this.type = type;
		}

		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			Control[] children = composite.getChildren();
			int count = children.length;
			int maxWidth = 0;
			int maxHeight = 0;
			for (int i = 0; i < count; i++) {
				Control child = children[i];
				Point pt = child.computeSize(-1, -1, flushCache);
				maxWidth = Math.max(maxWidth, pt.x);
				maxHeight = Math.max(maxHeight, pt.y);
			}
			if (type == SWT.HORIZONTAL)
				return new Point(count * maxWidth, maxHeight);
			else
				return new Point(wHint, headerComposite.getTable().getHeaderHeight());
		}

		protected void layout(Composite composite, boolean flushCache) {
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			int count = children.length;
			// The early return on no children avoids dividing by count below.
			if (count == 0)
				return;
			if (type == SWT.HORIZONTAL) {
				// Spare pixels centre the row. For example, width 101 with 3 children gives a
				// width of 33 each, offset by 1.
				int x = rect.x + (rect.width % count) / 2;
				int width = rect.width / count;
				int y = rect.y;
				int height = rect.height;
				for (int i = 0; i < count; i++) {
					Control child = children[i];
					child.setBounds(x, y, width, height);
					x += width;
				}
			}else{
				int x = rect.x;
				int width = rect.width;
				int y = rect.y +  (rect.height % count) / 2;
				int height = rect.height / count;
				for (int i = 0; i < count; i++) {
					Control child = children[i];
					// Every child gets the header height plus padding, while y still steps by
					// rect.height / count.
					child.setBounds(x, y, width, headerComposite.getTable().getHeaderHeight() + DEFAULT_HEADER_PADDING);
					y += height;
				}
				headerComposite.getTable().setSize(headerComposite.getBounds().width, headerComposite.getTable().getHeaderHeight() + DEFAULT_HEADER_PADDING);
			}
		}
	}
	
	protected List getHeaders(){
		return headers;
	}
	
	/**
	 * Reads the lifeline's x position from its view inside a read action.
	 */
	private int getLifelineEditPartLocation(final LifelineEditPart part){
		// A one-element array carries the value out of the anonymous Runnable. If the read action
		// is abandoned, the error is logged and 0 is returned.
		final int  xlocation [] = new int[1];
		
		try {
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					Integer position =(Integer)((IView)part.getModel()).getPropertyValue(Properties.ID_POSITIONX);
					xlocation[0] = position.intValue();
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), 4, e.getMessage(), e);
		}
		return xlocation[0];
	}
	
	/**
	 * Left edge from which updateWidth chains the column widths; it starts at 0 until it is set.
	 */
	private int minHorizontalRangeLocation = 0;
	
	public int getMinHorizontalRangeLocation() {
		return minHorizontalRangeLocation;
	}
	
	public void setMinHorizontalRangeLocation(int horizontalRangeLocation) {
		this.minHorizontalRangeLocation = horizontalRangeLocation;
	}
	
}

/*
 * Turns a list of JFace actions into SWT menus for cell editors. Callers fill the list returned by
 * getActions(), then call getMenu with a control or a parent menu; fillMenuWithActions adds a push
 * item that runs its action for each entry, or a separator for each null entry, in list order.
 * Only the most recently built menu is kept, and dispose() releases that one.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class CellMenu implements ICellMenu{

	/**
	 * Raw list holding Action objects or null separator markers; any other entry type fails the
	 * cast while a menu is being filled.
	 */
	List cellMenuActionList = new ArrayList();
	/**
	 * Most recently filled menu, replaced each time getMenu builds one; null before the first
	 * build.
	 */
	Menu m;
	
	public void dispose() {
		if (m != null)
			m.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(Control control) {
		// A null control returns null without building a menu or touching m.
		return control == null ? null : 
				fillMenuWithActions(new Menu(control));
	}
	
	public Menu getMenu(Menu menu) {
		return menu == null ? null : 
			fillMenuWithActions(new Menu(menu));
	}
	
	/**
	 * Adds a push item per action; a <code>null</code> action adds a separator.
	 */
	private Menu fillMenuWithActions(Menu m){
		Iterator iterator = cellMenuActionList.iterator();
		// Recorded before filling, so a later dispose() targets this menu.
		this.m = m;
		MenuItem item;
		while (iterator.hasNext()){
			final Action action = (Action)iterator.next();
			
			if (action != null) {
				item = new MenuItem(m, SWT.PUSH);
				
				item.setText(action.getText());
				item.setAccelerator(action.getAccelerator());
				ImageDescriptor ig = action.getImageDescriptor();
				// An image is created per fill from the descriptor and released with its item;
				// actions without a descriptor get no image.
				final Image image = ig == null ? null : ig.createImage();
				item.setImage(image);
				if (image != null) {
					item.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							image.dispose();
						}
					});
				}

				item.addSelectionListener(new SelectionListener(){
					
					public void widgetSelected(SelectionEvent e) {
						// Selection calls run() on the action directly; default selection is
						// ignored.
						action.run();
					}
					/* (non-Javadoc)
					 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
					 */
					public void widgetDefaultSelected(SelectionEvent e) {
					}
					
				} );
			}
			else
				item = new MenuItem(m, SWT.SEPARATOR);
		}
		
		return m;
	}
	
	/**
	 * @return the cellMenuActionList
	 */
	public List getActions() {
		// Returns the field itself, so entries added through it appear in menus built afterwards.
		return cellMenuActionList;
	}

}

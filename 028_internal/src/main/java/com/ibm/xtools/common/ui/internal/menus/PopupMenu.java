package com.ibm.xtools.common.ui.internal.menus;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * A pop-up menu of objects, shown at the pointer, from which the user chooses
 * one.
 */
public class PopupMenu {

	/** The objects. */
	private final List content;

	/** Labels the objects. */
	private final ILabelProvider labelProvider;

	/** The object chosen, or <code>null</code>. */
	private Object result;

	/**
	 * Creates the menu.
	 *
	 * @param content the objects
	 * @param labelProvider labels them
	 */
	public PopupMenu(List content, ILabelProvider labelProvider) {
		this.content = content;
		this.labelProvider = labelProvider;
	}

	/**
	 * Shows the menu at the pointer and waits until it closes.
	 *
	 * @param parent the control the menu belongs to
	 * @return <code>true</code> if the user chose an object
	 */
	public boolean show(Control parent) {
		result = null;
		final Menu menu = new Menu(parent);
		for (Iterator i = content.iterator(); i.hasNext();) {
			final Object object = i.next();
			MenuItem item = new MenuItem(menu, SWT.NONE);
			item.setText(String.valueOf(labelProvider.getText(object)));
			item.setImage(labelProvider.getImage(object));
			item.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					result = object;
				}
			});
		}
		Display display = parent.getDisplay();
		menu.setLocation(display.getCursorLocation());
		menu.setVisible(true);
		while (!menu.isDisposed() && menu.isVisible()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// the selection event follows the hiding of the menu
		while (display.readAndDispatch()) {
			// dispatch it
		}
		menu.dispose();
		return result != null;
	}

	/**
	 * @return the object chosen, or <code>null</code>
	 */
	public Object getResult() {
		return result;
	}
}

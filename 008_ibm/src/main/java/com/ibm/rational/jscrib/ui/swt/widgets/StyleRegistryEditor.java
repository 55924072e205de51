/*
 * Edits the fonts and colors of a registry's styles in two steps. The buttons call choose, which
 * opens a font or color dialog for the selected row and records the result in pending under that
 * style. applyUpdate later copies the recorded values onto the style objects. setStyleRegistry
 * must come first: it fills the list in the registry's iteration order, and choose maps the
 * selected row back through that same order.
 */
package com.ibm.rational.jscrib.ui.swt.widgets;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDColor;
import com.ibm.rational.jscrib.core.IDFont;
import com.ibm.rational.jscrib.core.IDStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FontDialog;

/**
 * Lists the styles of a registry and lets the user pick their font, color and
 * background; the choices reach the styles on {@link #applyUpdate()}.
 */
public class StyleRegistryEditor extends Composite {

	private DStyleRegistry registry;
	private final org.eclipse.swt.widgets.List list;
	/** style -> Object[] {font, fore color, back color} chosen, not applied yet */
	private final Map pending = new HashMap();

	public StyleRegistryEditor(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(2, false));
		list = new org.eclipse.swt.widgets.List(this, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 150;
		list.setLayoutData(data);
		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		// The third argument is the kind passed to choose and also the slot in the pending array:
		// 0 font, 1 fore color, 2 back color.
		button(buttons, "Font...", 0);
		button(buttons, "Color...", 1);
		button(buttons, "Background...", 2);
	}

	public void setStyleRegistry(DStyleRegistry registry) {
		this.registry = registry;
		// Discards the choices made for the previous registry.
		pending.clear();
		list.removeAll();
		for (Iterator it = styles().iterator(); it.hasNext();)
			list.add(String.valueOf(((IDStyle) it.next()).getName()));
	}

	public DStyleRegistry getStyleRegistry() {
		return registry;
	}

	/**
	 * Applies the chosen fonts and colors to the styles.
	 */
	public void applyUpdate() {
		for (Iterator it = pending.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			IDStyle style = (IDStyle) e.getKey();
			Object[] choice = (Object[]) e.getValue();
			// Only the slots the user filled are applied, so a style whose color alone was chosen
			// keeps its font.
			if (choice[0] != null)
				style.setFont((IDFont) choice[0]);
			if (choice[1] != null)
				style.setForeColor((IDColor) choice[1]);
			if (choice[2] != null)
				style.setBackColor((IDColor) choice[2]);
		}
		// Cleared so that a second call does not apply the same choices again.
		pending.clear();
	}

	private List styles() {
		// Builds a fresh list on each call; with no registry the list is empty, so choose does
		// nothing.
		List result = new ArrayList();
		if (registry != null) {
			for (Iterator it = registry.iterator(); it.hasNext();)
				result.add(it.next());
		}
		return result;
	}

	private void button(Composite parent, String text, final int kind) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		b.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				choose(kind);
			}
		});
	}

	private void choose(int kind) {
		int index = list.getSelectionIndex();
		List styles = styles();
		// Returns when nothing is selected (-1) or the row is out of range.
		if (index < 0 || index >= styles.size())
			return;
		IDStyle style = (IDStyle) styles.get(index);
		Object[] choice = (Object[]) pending.get(style);
		if (choice == null) {
			choice = new Object[3];
			pending.put(style, choice);
		}
		if (kind == 0) {
			FontData data = new FontDialog(getShell()).open();
			// A cancelled dialog returns null and leaves the slot as it was. The font name is used
			// as both name and family and the height as the size; only bold and italic are carried
			// over.
			if (data != null)
				choice[0] = new DFont(data.getName(), data.getName(), data.getHeight(),
					((data.getStyle() & SWT.BOLD) != 0 ? IDFont.BOLD : 0) | ((data.getStyle() & SWT.ITALIC) != 0 ? IDFont.ITALIC : 0));
		} else {
			RGB rgb = new ColorDialog(getShell()).open();
			// kind is 1 or 2 here, which selects the fore or back color slot.
			if (rgb != null)
				choice[kind] = new DColor(rgb.red, rgb.green, rgb.blue);
		}
	}
}

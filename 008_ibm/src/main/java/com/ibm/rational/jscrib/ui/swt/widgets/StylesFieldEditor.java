/*
 * A JFace preference field editor that lists the styles of a style registry and lets the user
 * change the font, foreground color or background color of the selected style through SWT dialogs.
 * Changes go straight into the registry objects. doStore writes the whole registry as UTF-8 XML
 * into the preference, and doLoad or doLoadDefault read such XML back and copy its settings onto
 * registry styles with matching ids. setStylesRegistry may run before or after the controls exist,
 * because refresh does nothing until doFillIntoGrid has built the list.
 */
package com.ibm.rational.jscrib.ui.swt.widgets;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDFont;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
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
import org.eclipse.xsd.util.XSDParser;

/**
 * Edits the fonts and colors of a style registry; the preference value is the
 * registry written by {@link DXmlWriter}.
 */
public class StylesFieldEditor extends FieldEditor {

	/**
	 * Null until setStylesRegistry is called. While it is null the list stays empty, apply ignores
	 * every value and doStore stores nothing.
	 */
	private DStyleRegistry registry;
	/**
	 * Created by doFillIntoGrid. Its rows are the style names in registry iteration order, so a
	 * row index is also an index into styles().
	 */
	private org.eclipse.swt.widgets.List list;
	private Composite buttons;

	public StylesFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * Sets the registry whose styles are edited (changed in place).
	 */
	public void setStylesRegistry(DStyleRegistry registry) {
		this.registry = registry;
		refresh();
	}

	public DStyleRegistry getStylesRegistry() {
		return registry;
	}

	/**
	 * Copies the registry into a list so that styles can be reached by position. The list is empty
	 * when no registry is set.
	 */
	private List styles() {
		List result = new ArrayList();
		if (registry != null) {
			for (Iterator it = registry.iterator(); it.hasNext();)
				result.add(it.next());
		}
		return result;
	}

	/**
	 * Rebuilds the rows from the registry. A null style name shows as the text null through
	 * String.valueOf.
	 */
	private void refresh() {
		if (list == null || list.isDisposed())
			return;
		list.removeAll();
		List styles = styles();
		for (int i = 0; i < styles.size(); i++)
			list.add(String.valueOf(((IDStyle) styles.get(i)).getName()));
	}

	/**
	 * Matches the list selection to a style by position, which holds only while the registry order
	 * is the one the last refresh saw. No selection gives index -1 and so null.
	 */
	private IDStyle selected() {
		int index = list.getSelectionIndex();
		List styles = styles();
		return index < 0 || index >= styles.size() ? null : (IDStyle) styles.get(index);
	}

	/**
	 * The label and the button column take one column each, so the list gets the rest: with 4
	 * columns it spans 2, and with 2 or fewer it still spans 1.
	 */
	protected void adjustForNumColumns(int numColumns) {
		((GridData) list.getLayoutData()).horizontalSpan = Math.max(1, numColumns - 2);
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent);
		list = new org.eclipse.swt.widgets.List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = Math.max(1, numColumns - 2);
		data.heightHint = 150;
		list.setLayoutData(data);
		buttons = new Composite(parent, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		// The number passed to each button picks the edit: 0 for font, 1 for foreground color, 2
		// for background color.
		button("Font...", 0);
		button("Color...", 1);
		button("Background...", 2);
		refresh();
	}

	private void button(String text, final int kind) {
		Button b = new Button(buttons, SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		b.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				edit(kind);
			}
		});
	}

	/**
	 * Does nothing when no style is selected. A cancelled dialog returns null and leaves the style
	 * unchanged.
	 */
	private void edit(int kind) {
		IDStyle style = selected();
		if (style == null)
			return;
		if (kind == 0) {
			FontDialog dialog = new FontDialog(list.getShell());
			// Starts the font dialog on the style's current font when the style has one.
			IDFont f = style.getFont();
			if (f != null)
				dialog.setFontList(new FontData[] {new FontData(f.getName(), f.getSize(), toSwt(f.getStyle()))});
			FontData data = dialog.open();
			if (data != null)
				style.setFont(new DFont(data.getName(), data.getName(), data.getHeight(), fromSwt(data.getStyle())));
		} else {
			// Kinds 1 and 2 share one color dialog, and any kind other than 0 or 1 sets the
			// background.
			ColorDialog dialog = new ColorDialog(list.getShell());
			RGB rgb = dialog.open();
			if (rgb != null) {
				DColor color = new DColor(rgb.red, rgb.green, rgb.blue);
				if (kind == 1)
					style.setForeColor(color);
				else
					style.setBackColor(color);
			}
		}
		// Marks the value as changed even when the dialog was cancelled, so that FieldEditor.store
		// calls doStore instead of resetting the preference to its default.
		setPresentsDefaultValue(false);
	}

	/**
	 * Maps only the bold and italic bits between the two style encodings. For example, BOLD|ITALIC
	 * becomes SWT.BOLD|SWT.ITALIC, and any other bit is dropped. fromSwt maps the same two bits
	 * back the other way.
	 */
	private static int toSwt(int style) {
		return ((style & IDFont.BOLD) != 0 ? SWT.BOLD : 0) | ((style & IDFont.ITALIC) != 0 ? SWT.ITALIC : 0);
	}

	private static int fromSwt(int style) {
		return ((style & SWT.BOLD) != 0 ? IDFont.BOLD : 0) | ((style & SWT.ITALIC) != 0 ? IDFont.ITALIC : 0);
	}

	protected void doLoad() {
		apply(getPreferenceStore().getString(getPreferenceName()));
	}

	protected void doLoadDefault() {
		apply(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	/**
	 * Copies the fonts and colors of the written styles onto the registry's
	 * styles of the same ids.
	 */
	private void apply(String value) {
		// An empty or missing value, or no registry, returns before refresh, so the list is not
		// rebuilt.
		if (registry == null || value == null || value.length() == 0)
			return;
		try {
			DXmlReader reader = new DXmlReader(new XSDXmlParserAdapter(new XSDParser()));
			// The value is parsed as UTF-8, the same encoding doStore writes.
			reader.read(new ByteArrayInputStream(value.getBytes("UTF-8")));
			for (Iterator it = reader.getStyleRegistry().iterator(); it.hasNext();) {
				IDStyle source = (IDStyle) it.next();
				// A written style may update several registry styles that share its id. Written
				// styles with no match are skipped, and registry styles absent from the value keep
				// their settings. Numbering format and wallpaper are copied as well.
				for (Iterator targets = registry.getStylesById(source.getID()).iterator(); targets.hasNext();) {
					IDStyle target = (IDStyle) targets.next();
					target.setFont(source.getFont());
					target.setForeColor(source.getForeColor());
					target.setBackColor(source.getBackColor());
					target.setNumberingFormat(source.getNumberingFormat());
					target.setWallpaper(source.getWallpaper());
				}
			}
		} catch (Exception e) {
			// an unreadable value leaves the styles as they are
		}
		// Runs after a parse failure too, so the list shows the current registry names.
		refresh();
	}

	protected void doStore() {
		if (registry == null)
			return;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			new DXmlWriter().write(out, registry);
			// Saves every style of the registry, not just the edited ones. If writing fails, the
			// preference keeps its old value.
			getPreferenceStore().setValue(getPreferenceName(), out.toString("UTF-8"));
		} catch (Exception e) {
			// nothing stored
		}
	}

	/**
	 * The three controls are the label, the list and the button composite.
	 */
	public int getNumberOfControls() {
		return 3;
	}
}

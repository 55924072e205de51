/*
 * Holds the free-text configuration tab, where each line of the form name=value becomes a property
 * of the run's context. The text is kept in a field whether or not the widget exists, and edits in
 * the widget update it and mark the tab dirty.
 */
package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The common configuration tab: extra property values of the run, one
 * <code>name=value</code> a line.
 */
class CommonTab
	extends AbstractTransformConfigTab {

	private Text text;

	/**
	 * This is the current tab data. It is set by setTabData or by typing, and it is read to fill
	 * the widget when that widget is created.
	 */
	private String data;

	CommonTab(ITransformationDescriptor descriptor) {
		super(descriptor, "com.ibm.xtools.transform.ui.CommonTab", "Common"); //$NON-NLS-1$ //$NON-NLS-2$
		setMessage("Property values of the run, one name=value a line"); //$NON-NLS-1$
	}

	public Control createContents(Composite parent) {
		Composite tab = new Composite(parent, SWT.NONE);
		tab.setLayout(new GridLayout());
		new Label(tab, SWT.NONE).setText("Properties (name=value):"); //$NON-NLS-1$
		text = new Text(tab, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Data set before the controls existed is shown now, and null shows as an empty box.
		text.setText(data == null ? "" : data); //$NON-NLS-1$
		text.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Each keystroke copies the whole text back into the tab data.
				data = text.getText();
				setDirty();
			}
		});
		return tab;
	}

	public String getTabData() {
		return data;
	}

	public void setTabData(String newData) {
		data = newData;
		// The widget is only updated while it exists and is not disposed. The data field still
		// keeps the value for a later createContents.
		if (text != null && !text.isDisposed()) {
			text.setText(data == null ? "" : data); //$NON-NLS-1$
		}
	}

	public void populateContext(ITransformContext context, String tabData) {
		if (tabData == null) {
			return;
		}
		BufferedReader lines = new BufferedReader(new StringReader(tabData));
		try {
			for (String line = lines.readLine(); line != null; line = lines.readLine()) {
				int equals = line.indexOf('=');
				// The text is split at the first '=', so "a = b = c" sets a to "b = c". Lines
				// without '=' or that start with '=' are skipped.
				if (equals > 0) {
					context.setPropertyValue(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
				}
			}
		} catch (IOException e) {
			// a string reader does not fail
		}
	}
}

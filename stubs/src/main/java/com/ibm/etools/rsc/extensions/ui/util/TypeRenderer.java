/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.util;

import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.SQLVendor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Shows and edits a column type of a vendor: the type name and its length or precision.
 */
public class TypeRenderer extends Composite {

	private final SQLVendor vendor;

	private String typeName;

	private Text size;

	public TypeRenderer(Composite parent, int style, SQLVendor vendor) {
		super(parent, style);
		this.vendor = vendor;
	}

	/** Makes the length field. */
	public void createContents() {
		Label label = new Label(this, SWT.NONE);
		label.setText("()"); //$NON-NLS-1$
		size = new Text(this, SWT.BORDER);
		size.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** The names of the types of the vendor. */
	public String[] getTypes() {
		return vendor.getTypeNames();
	}

	/** Shows the type of that name, with no length. */
	public void renderType(String name) {
		typeName = name;
		if (size != null)
			size.setText(""); //$NON-NLS-1$
	}

	/** Shows the type, e.g. <code>VARCHAR(10)</code>. */
	public void renderType(RDBPredefinedType type) {
		String rendered = type.getRenderedString();
		int open = rendered.indexOf('(');
		typeName = open < 0 ? rendered : rendered.substring(0, open).trim();
		if (size != null)
			size.setText(open < 0 || !rendered.endsWith(")") ? "" : rendered.substring(open + 1, rendered.length() - 1)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A new type as shown: its name, and its length where one is given. */
	public RDBPredefinedType getRenderedType() {
		String length = size == null ? "" : size.getText().trim(); //$NON-NLS-1$
		return vendor.createType(length.length() == 0 ? typeName : typeName + "(" + length + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

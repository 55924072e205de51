/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.util;

import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import org.eclipse.swt.widgets.Composite;

/**
 * Makes the type renderer of a vendor.
 */
public class TypeRendererFactory {

	private static final TypeRendererFactory INSTANCE = new TypeRendererFactory();

	public static TypeRendererFactory instanceOf() {
		return INSTANCE;
	}

	/** The renderer of the types of the vendor of that number (see {@link SQLVendor#getDomain()}). */
	public TypeRenderer getFormatterFor(Composite parent, int style, Integer domain) {
		SQLVendorType type = SQLVendorType.get(domain.intValue());
		return new TypeRenderer(parent, style, new SQLVendor(type != null ? type : SQLVendorType.DB2UDBNT_V82_LITERAL));
	}
}

package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Enumerated type for the publisher publish mode - defines the output
 *  formats for the publisher framework
 */
public class PublishMode extends EnumeratedType {

	/**
	 * These ordinals match the modes' positions in VALUES, so they must stay 0, 1, 2 and in step
	 * with that array.
	 */
	static private int WEB_ORDINAL = 0;
	static private int REPORT_ORDINAL = 1;
	static private int WEB_PERPACKAGE_ORDINAL = 2;

	private boolean _isXSLTC = false;


	public static final PublishMode WEB = new PublishMode("WEB", WEB_ORDINAL); //$NON-NLS-1$
	// Report mode outputs to documents.
	public static final PublishMode REPORT = new PublishMode("REPORT", REPORT_ORDINAL); //$NON-NLS-1$
	// Output to html but in a per package transformation.
	public static final PublishMode WEB_PERPACKAGE = new PublishMode("WEB_PERPACKAGE", WEB_PERPACKAGE_ORDINAL); //$NON-NLS-1$


	/**
	 * VALUES lists every mode in ordinal order, so VALUES[i] has ordinal i; a new mode must be
	 * appended here with the next ordinal.
	 */
	public static final PublishMode VALUES[] = {WEB, REPORT, WEB_PERPACKAGE};
	

	// protected constructor for enumerated type extensions
	protected PublishMode(String name, int ordinal) {
		// Modes built through this constructor never carry a compiled XSLT, so all three built-in
		// modes answer false to isCompiledXSLTMode.
		this(name, ordinal, false);
	}

	// protected constructor for enumerated type extensions
	protected PublishMode(String name, int ordinal, boolean isXSLTC) {
		super(name, ordinal);
		this._isXSLTC = isXSLTC;
	}


	protected List getValues(){
		// Wrapped read-only so callers cannot change the list of modes through the returned view.
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}

	/** determines whether the publish mode has an attached compiled xslt
	 *
	 * @return is there an compiled xslt stylesheet
	 */
	public boolean isCompiledXSLTMode(){
		return this._isXSLTC;
	}
}

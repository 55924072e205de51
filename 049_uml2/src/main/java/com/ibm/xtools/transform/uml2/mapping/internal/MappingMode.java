package com.ibm.xtools.transform.uml2.mapping.internal;

import com.ibm.xtools.transform.core.ITransformContext;

/**
 * The mapping mode of a transformation run, the value of the run property
 * {@link #PROPERTY}: <code>create</code> or <code>update</code> (the run
 * writes the mapping model, the names of the files it would generate, and
 * generates nothing), <code>use</code> (the run names the files it
 * generates after the mapping model); no value runs without mapping model.
 */
public final class MappingMode {

	/** The run property holding the mapping mode. */
	static final String PROPERTY = "com.ibm.xtools.transform.uml2.mapping.MappingMode"; //$NON-NLS-1$

	/** A new mapping model is written. */
	static final MappingMode CREATE = new MappingMode("create", true); //$NON-NLS-1$

	/** The mapping model is written, keeping its existing entries. */
	static final MappingMode UPDATE = new MappingMode("update", true); //$NON-NLS-1$

	/** The mapping model names the generated files. */
	static final MappingMode USE = new MappingMode("use", false); //$NON-NLS-1$

	/**
	 * Lookup order of the mode names; the names are distinct, so the order does not change the
	 * result.
	 */
	private static final MappingMode[] MODES = {CREATE, UPDATE, USE};

	private final String name;

	private final boolean writing;

	private MappingMode(String name, boolean writing) {
		this.name = name;
		this.writing = writing;
	}

	/**
	 * @param context
	 *            a context of the run
	 * @return the mapping mode of the run, or <code>null</code> for none
	 */
	public static MappingMode getMappingMode(ITransformContext context) {
		// Accepts a MappingMode or its name in any case, e.g. "Update" gives UPDATE. A null value
		// becomes "null" and matches none, as does any other value.
		Object value = context.getPropertyValue(PROPERTY);
		if (value instanceof MappingMode) {
			return (MappingMode) value;
		}
		for (int i = 0; i < MODES.length; i++) {
			if (MODES[i].name.equalsIgnoreCase(String.valueOf(value))) {
				return MODES[i];
			}
		}
		return null;
	}

	/**
	 * @param context
	 *            a context of the run
	 * @return whether the run writes the mapping model (instead of
	 *         generating)
	 */
	public static boolean isAMappingModelWritingMode(ITransformContext context) {
		MappingMode mode = getMappingMode(context);
		// No mode means no writing.
		return mode != null && mode.writing;
	}

	/**
	 * @param context
	 *            a context of the run
	 * @return whether the run names the files it generates after the mapping
	 *         model
	 */
	public static boolean isUsesMappingMode(ITransformContext context) {
		// Identity comparison holds because the private constructor limits the instances to the
		// three constants.
		return getMappingMode(context) == USE;
	}

	public String toString() {
		return name;
	}
}

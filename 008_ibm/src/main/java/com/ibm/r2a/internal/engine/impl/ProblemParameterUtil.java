package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IProblemParameter;

/**
 * This utility class contains helper methods for working with problem parameters.</p>
 */
public final class ProblemParameterUtil {

	private ProblemParameterUtil() {
		// do nothing
	}

	/**
	 * Create a problem parameter with the given name, description, and type.</p>
	 * 
	 * @param name A parameter name.
	 * @param description A parameter description.
	 * @param type A parameter type.
	 * @return A problem parameter with the given property values.
	 */
	@SuppressWarnings("unchecked")
	public static IProblemParameter createProblemParameter(final String name, final String description, final Class type) {
		// Each call takes the factory from the initialized engine package, so every parameter
		// comes from the same registered model factory.
		final IProblemParameter result = EnginePackageImpl.init().getEngineFactory().createIProblemParameter();
		result.setName(name);
		result.setDescription(description);
		// The type is stored as given; a null name, description or type is passed through without
		// a check.
		result.setType(type);
		return result;
	}

}

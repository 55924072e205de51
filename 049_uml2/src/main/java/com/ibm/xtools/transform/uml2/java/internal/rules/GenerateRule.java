package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.TypeMap;

/**
 * Rule for generating the java compilation units.
 * 
 * 
 */
public class GenerateRule extends JavaTransformRule {

	/**
	 * Constructor
	 */
	public GenerateRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.GenerateRule", L10N.RuleName.Generate()); //$NON-NLS-1$

	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public GenerateRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context) {
		// The type map is stored by InitializeRule; when it is missing, generation is skipped.
		if (getTypeMap(context) != null)
			return true;
		return false;
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {
		TypeMap typeMap = getTypeMap(context);
		// Returns null, so this rule adds no target of its own.
		typeMap.generate(getProgressMonitor(context));
		return null;
	}
}

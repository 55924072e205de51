/*
 * Prepares a classifier's context before its members are processed. It stores a fresh generated
 * buffer as CONTEXT_TARGET and empty strings for parents and the three standard-operation strings.
 * It nulls the header and body prefix and suffix ids and the visibility, and resets
 * standard-operation tracking. Only top-level classifiers also get an includes object and a static
 * definitions buffer, which CPPClassRule reads for non-nested classifiers. The rule overwrites
 * these properties, so it must run before any rule that writes into them for the same classifier.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;

import org.eclipse.uml2.Classifier;

/**
 * Initializes generator properties before runs of classifiers.
 */
public class CPPClassifierSetupRule extends CPPRule
{

	public CPPClassifierSetupRule(String id)
	{
		super(id);
	}

	/**
	 * Any Classifier is accepted, not just classes and interfaces.
	 */
	public boolean canAccept(ITransformContext context)
	{
		/* Only need classifier models */
		if (context.getSource() instanceof Classifier == false)
		{
			return false;
		}

		return true;
	}

	protected Object createTarget(ITransformContext context)
	{
		Classifier sourceClassifier = (Classifier) context.getSource();

		/*
		 * Initialize the context values before any property writes.
		 */

		/* Create a buffer */
		context.setPropertyValue("CONTEXT_TARGET", new GeneratedBuffer());
		// Parents starts as an empty string, so a classifier with no parents later yields no
		// inheritance clause.
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.parents", "");
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.ConstructorString", "");
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.CopyConstructorString", "");
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.AssignmentString", "");
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.headerPrefixId", null);
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.headerSuffixId", null);
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.bodyPrefixId", null);
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.bodySuffixId", null);
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.visibility", null);

		/* Create a set of standard operation variables */
		ResetStdOperation(context);

		// Nested classifiers get no includes object or static definitions buffer, and CPPClassRule
		// reads those only when the classifier is not nested.
		if (isNested(context) == false)
		{
			/*
			 * If not nested, we need to create a buffer for includes.
			 */
			CPPIncludes includes = new CPPIncludes(sourceClassifier, context);
			context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.include", includes);

			/*
			 * Initialize the buffer for static definitions
			 */
			context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.static_definitions",
				new GeneratedBuffer());
		}

		return null;
	}

	/**
	 * Only Class instances can count as structs here; any other source, including an interface,
	 * returns false.
	 */
	protected boolean isStruct(Object source)
	{
		if (source instanceof org.eclipse.uml2.Class)
		{
			return CPPRule.isStereotypeApplied((org.eclipse.uml2.Class) source,
				"cpp_struct");
		}
		return false;
	}
}

package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.cpp.internal.core.IsUMLElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Defines the transform from the UML2 model to the CPP intermediate format
 * for enumeration definitions.
 */
public class CPPEnumerationTransform
		extends Transform
{
	public CPPEnumerationTransform()
	{
		super("com.ibm.xtools.transform.uml2.cpp.CPPClassEnumerationTransform"); //$NON-NLS-1$
		// Only Enumeration elements enter this transform.
		setAcceptCondition(new IsElementKindCondition(
				UML2Package.eINSTANCE.getEnumeration()));
		initialize();
	}

	/**
	 * Adds enumeration transform content to the given Transform.
	 */
	protected void initialize()
	{
		// Properties and literals are extracted and written first; the enumeration rule is added
		// last so it finds their values in the buffer.
		AbstractContentExtractor enumAttrExtractor =
			new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.CPPEnumAttributeExtractor", //$NON-NLS-1$
				this,
				UML2Package.eINSTANCE.getProperty());
		enumAttrExtractor.setAcceptCondition(new IsUMLElementCondition());

		// Setup the sub transformation.
		Transform enumAttrTransform =
			new Transform("com.ibm.xtools.transform.uml2.cpp.CPPClassEnumerationAttributeTransform"); //$NON-NLS-1$
		enumAttrExtractor.setTransform(enumAttrTransform);

		enumAttrTransform.add(new CPPEnumAttributeRule(
				"com.ibm.xtools.transform.uml2.cpp.CPPEnumAttributeRule")); //$NON-NLS-1$

		// Add the extractor to the parent transform.
		add(enumAttrExtractor);

		AbstractContentExtractor enumLiteralsExtractor =
			new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.CPPEnumLiteralExtractor", //$NON-NLS-1$
				this,
				UML2Package.eINSTANCE.getEnumerationLiteral());
		enumLiteralsExtractor.setAcceptCondition(new IsUMLElementCondition());

		// Setup the sub transformation.
		Transform enumLiteralTransform =
			new Transform("com.ibm.xtools.transform.uml2.cpp.CPPEnumLiteralTransform"); //$NON-NLS-1$
		enumLiteralsExtractor.setTransform(enumLiteralTransform);

		enumLiteralTransform.add(new CPPEnumLiteralRule(
				"com.ibm.xtools.transform.uml2.cpp.CPPEnumLiteralRule")); //$NON-NLS-1$

		// Add the extractor to the parent transform.
		add(enumLiteralsExtractor);

		// Add the rule to the parent transform.
		add(new CPPEnumerationRule("com.ibm.xtools.transform.uml2.cpp.CPPEnumerationRule")); //$NON-NLS-1$
	}
}

/*
 * Converts a UML enumeration into XSD output. It is built from two rules and one nested transform.
 * UmlEnumerationRule and a comment extractor handle the enumeration itself. A locally built
 * sub-transform, reached through an element-kind extractor, handles each EnumerationLiteral with
 * its own rule and comment extractor. The class overrides canAccept, so acceptance depends only on
 * the source's element kind.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.rules.UmlEnumerationLiteralRule;
import com.ibm.xtools.transform.uml2.xsd.rules.UmlEnumerationRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class UmlToXsdEnumerationTransform extends UMLTransform
{
	public static String ID = "com.ibm.xtools.transform.uml2.xsd.umlenumeration.transform";

	public UmlToXsdEnumerationTransform()
	{
		this(ID);
	}

	public UmlToXsdEnumerationTransform(ITransformationDescriptor info)
	{
		super(info);
		initialize();
	}

	public UmlToXsdEnumerationTransform(String transformId)
	{
		super(transformId);
		initialize();
	}

	private void initialize()
	{
		UML2Package u2pkg = UML2Package.eINSTANCE;
		add(new UmlEnumerationRule());
		add(TransformUtility.getCommentExtractor());
		
		// The sub-transform is created here rather than looked up by ID. Its accept condition
		// limits it to EnumerationLiteral sources, the same kind the extractor below is set to
		// select.
		String subtransformId = "com.ibm.xtools.transform.uml2.xsd.enumerationLiteral.transform";
		Transform subtransform = new Transform(subtransformId);
		Condition testCondition = new IsElementKindCondition(u2pkg.getEnumerationLiteral());
		subtransform.setAcceptCondition(testCondition);
		subtransform.add(new UmlEnumerationLiteralRule());
		subtransform.add(TransformUtility.getCommentExtractor());

		UMLElementKindExtractor subtransformExtractor = 
			new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.property.extractor",
			subtransform, u2pkg.getEnumerationLiteral());
		add(subtransformExtractor);
	}

	/**
	 * Can the transform accept the context object ?
	 * Acceptable types are: an enumeration.
	 * 
	 * @param context the context being examined
	 * @return whether the transform can accept the object
	 */
	public boolean canAccept(ITransformContext context)
	{
		// No accept condition is set in initialize. This check alone decides acceptance: the
		// source is accepted only when it is an Enumeration.
		Condition typeCondition = new IsElementKindCondition(
			UML2Package.eINSTANCE.getEnumeration());
		
		return typeCondition.isSatisfied(context.getSource());
	}
}

package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypePropertyRuleImpl;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/** 
 * Process Property of a Class that
 * represents <xsd:ComplexType>
 *
 */
public class ComplexTypePropertyRule extends AbstractRule
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.complex.type.property.rule";
	
	public ComplexTypePropertyRule(){
		this(ID, LocalizedStrings.getIString("ComplexTypePropertyRule.name")); //$NON-NLS-1$
	}
	
	public ComplexTypePropertyRule(String id, String name){
		super(id, name);
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getProperty()));
	}
	
	protected Object createTarget(ITransformContext context) throws Exception
	{
		Property srcProperty = (Property) context.getSource();
		
		// make sure we have a ComplexType generated for this class
		Object targetContainer = context.getTargetContainer();
		XSDComponent xsdComponent = null;
		
		// Properties whose container is not a complex type return null and make no target.
		if(null != targetContainer  &&  targetContainer instanceof XSDComplexTypeDefinition){
			// get the generated Schema
			Object schema = context.getPropertyValue("generatedSchema");

			// the enclosing complex type for the property
			XSDComplexTypeDefinition enclosingType = (XSDComplexTypeDefinition)  targetContainer;
			
			// call to process the property
			xsdComponent = ComplexTypePropertyRuleImpl
				.processComplexTypeProperty(
					(XSDSchema) schema, enclosingType, srcProperty);
		}
		return xsdComponent;
	}
}

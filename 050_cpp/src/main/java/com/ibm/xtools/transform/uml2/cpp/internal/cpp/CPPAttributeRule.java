package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValueSpecification;

public class CPPAttributeRule extends CPPRule
{

	public CPPAttributeRule(String id)
	{
		super(id);
	}

	public boolean canAccept(ITransformContext context)
	{
		return context.getSource() instanceof Property;
	}

	public Object createTarget(ITransformContext ruleContext)
	{
		Property sourceProp = (Property) ruleContext.getSource();
		String propertyName = CPPGenUtils.getOutputName(sourceProp);
		String docString = CPPRule.getComment(sourceProp);
		String typeString = getType(sourceProp, ruleContext);

		List array = null;

		Association association = (Association) ProxyUtil
			.resolve((InternalEObject) sourceProp.getAssociation());
		// Only association ends get pointer types and arrays; plain attributes keep their type as
		// it is.
		if (association != null)
		{

			/* non-composite association attributes are held by pointer */
			AggregationKind associationType = sourceProp.getAggregation();
			// Shared and unaggregated ends are pointers, for example "Foo *"; composite ends are
			// held by value.
			if (associationType == AggregationKind.NONE_LITERAL
					|| associationType == AggregationKind.SHARED_LITERAL)
			{
				if (typeString.length() != 0)
					typeString = typeString + " "; //$NON-NLS-1$
				typeString = typeString + "*";
			}

			int low = sourceProp.getLower();
			int high = sourceProp.getUpper();
			// An array is made only for an exact multiplicity other than 1 or unbounded (-1); for
			// example 3..3 gives a bound of "3", while 0..1 or 2..5 give none.
			if (low == high && high != 1 && high != -1)
			{
				/* Fixed multiplicity: create an array */
				String boundary = Integer.toString(high);
				array = new ArrayList();
				array.add(boundary);
			}
		}

		/* Just use the string value of the source as default */
		String defaultValue = null;
		ValueSpecification def = sourceProp.getDefaultValue();
		if (def != null)
			defaultValue = def.stringValue();

		CPPAttribute.create(propertyName, sourceProp.getOwner(), typeString,
				sourceProp.getVisibility(), defaultValue, array, docString, sourceProp
						.isStatic(), sourceProp.isReadOnly(), CPPRule
						.isMutable(sourceProp), isConstructorInitializer(sourceProp), ruleContext);

		return null;
	}

	/**
	 * Determines whether a property should be initialized in the constructor
	 * or just initialized with the "=" operator.
	 * 
	 * @param sourceProp The property being initialized.
	 * @return True if the constructor should be used to initialize this property.
	 */
	private boolean isConstructorInitializer(Property sourceProp)
	{
		boolean bConstructor = true;
		Type propType = (Type) ProxyUtil.resolve((InternalEObject) sourceProp.getType());
		if (propType instanceof PrimitiveType)
		{
			String umlName = ((PrimitiveType) propType).getName();
			// The primitive type is assumed to have a name; a null name would throw here.
			if (umlName.equals("String"))
			{
				/* String initializers do not use constructor syntax */
				bConstructor = false;
			}
		}
		if (CPPRule.isStereotypeApplied(sourceProp, "cpp_type"))
		{
			Object initKind = CPPRule.getProfileValue(sourceProp,
				"cpp_type",
				"InitializerKind");
			if (initKind instanceof EnumerationLiteral)
			{
				String enumName = ((EnumerationLiteral) initKind).getName();
				if (enumName.equals("assignment"))
				{
					bConstructor = false;//use = for assigments
				}
				else
					bConstructor = true;//default to constructor syntax
			}
		}
		return bConstructor;
	}
}

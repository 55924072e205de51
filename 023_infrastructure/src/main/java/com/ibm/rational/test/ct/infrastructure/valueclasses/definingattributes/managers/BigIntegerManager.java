/*
 * Describes java.math.BigInteger values as one String attribute, converts a live BigInteger into
 * that description, and generates the Java code that recreates it. getDefiningAttributes yields
 * the one-attribute template, and convert fills a new copy of it with the quoted number. getCode
 * emits a constructor call for a description owned by this manager, then wraps it through
 * CodeFactoryHelper. Attribute naming in getCode consumes steps of the declaration counter shared
 * through RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.math.BigInteger;
import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Manager for BigInteger
 */
public class BigIntegerManager
implements IDefiningAttributesCodeFactory, IDefiningAttributesConverter, IDefiningAttributesManager
{
	/**
	 * This exact name is compared against both the requested class name and the runtime class of
	 * converted objects, so subclasses are not handled.
	 */
	private static final String CLASSNAME = "java.math.BigInteger" ;
	private static final String DISPLAY = ValueclassesPlugin.getString("BIGINTEGER_MGR_DISPLAY_TXT") ;
	private static final String VALUE = ValueclassesPlugin.getString("BIGINTEGER_MGR_VALUE_TXT") ;

	private static final String JAVA_LANG_STRING = "java.lang.String" ;


	public String[] getCode(IDefiningAttributes def, String varName, String createdObjectName)
	{
		String[] res = null ;
		String globalCpt = null ;

		// If the description's manager is not a BigIntegerManager, null is returned.
		if (isValid(def))
		{
			// Unique defining attributes, just parse the attributes
			String[] a = null;
			ArrayList<Attribute> attributes = def.getAttributes();
			globalCpt = RegisteredConverters.getRootGeneration() ;
			String[] attrname =  new String[attributes.size()] ;
			Attribute attribute = null;
			for (int index = 0 ; index <  attributes.size() ; index++)
			{
				attribute = attributes.get(index) ;
				String defName = attribute.getName();

				// When a generation root exists, the declared name becomes root, counter,
				// underscore and the old name. For example, root g, counter 7 and name v give
				// g7_v, and the counter moves to 8. The attribute itself is renamed so that its
				// value and its declaration agree.
				if(globalCpt!=null)
				{
					int next  = RegisteredConverters.getGloblalCptDeclaration() ;
					defName = globalCpt + next + "_" + attribute.getName();
					RegisteredConverters.setGloblalCptDeclaration(next  + 1) ;
					attribute.setName(defName);
				}
				attrname[index] = defName  ;
			}

			a = new String[1] ;
			// The single declared name is passed as the constructor argument.
			a[0] = CodeFactoryHelper.getConstructorCall(def.getClassName(), createdObjectName, varName, attrname) ;

			res = CodeFactoryHelper.addWrapperCode(createdObjectName, varName, def, a) ;
		}
		return res ;

	}

	public boolean canSupportClass(IJavaProject javaProjectContext, String fullName) {
		// Matches only the exact class name; the project argument plays no part.
		return (fullName.equals(CLASSNAME));
	}

	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProjectContext, String fullName) {
		IDefiningAttributesSet result = new DefiningAttributesSet() ;
		// A set with exactly one description, holding one String attribute that receives the value
		// later.
		DefiningAttributes def = new DefiningAttributes(fullName, 1, DISPLAY, this) ;
		Attribute attribute = new Attribute(JAVA_LANG_STRING,VALUE,0);
		def.addAttribute(attribute);

		result.add(def);
		return result;
	}

	private boolean isValid(IDefiningAttributes bad)
	{
		// Checked through the attached manager object, so descriptions produced by another manager
		// are rejected.
		if (this.getClass().isInstance(bad.getManager()))
		{
			return true ;
		}
		return false ;
	}

	public boolean canConvertObject(Object originalObject)
	{
		// The argument must be non-null, since getClass is called on it directly.
		if (originalObject.getClass().getName().equals(CLASSNAME))
		{
			return true ;
		}
		return false ;
	}

	public IDefiningAttributes convert(Object source, IConvertToDefiningAttributes helper) throws ConvertNotSupportedException
	{
		BigInteger object = (BigInteger) source ;
		// A fresh template per call keeps conversions independent of one another.
		IDefiningAttributes unfinished = (IDefiningAttributes) this.getDefiningAttributes(null, CLASSNAME).first() ;
		// set the quoted string value of the single attribute
		Attribute value = (Attribute) unfinished.getAttributes().get(0) ;
		StringBuffer tmpValue = new StringBuffer();
		// The value becomes a quoted literal, so 12345 is stored as "12345" including the quotes,
		// to be used as a String constructor argument in the generated code.
		String t = "\"" + object.toString() + "\"" ;
		tmpValue.append(t) ;
		value.setValue(tmpValue.toString()) ;

		return unfinished ;
	}

}

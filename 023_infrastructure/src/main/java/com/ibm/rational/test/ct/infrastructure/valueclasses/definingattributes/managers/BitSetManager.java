/*
 * Describes java.util.BitSet as one boolean array attribute, converts a live BitSet into that
 * array, and generates code that creates an empty BitSet and sets each bit whose array element is
 * true. convert fills a fresh template from getDefiningAttributes with one element per bit.
 * getCode expects a description owned by this manager and emits the constructor call, a loop and
 * the CodeFactoryHelper wrapper. The attribute name and the loop variable are both prefixed with
 * the generation root from RegisteredConverters, and the name consumes one step of its shared
 * counter.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.BitSet;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Manager for BitSet
 */
public class BitSetManager
implements IDefiningAttributesManager, IDefiningAttributesConverter, IDefiningAttributesCodeFactory
{
	/**
	 * canSupportClass and canConvertObject compare against this exact name.
	 */
	private static final String CLASSNAME = "java.util.BitSet" ;
	private static final String DISPLAY = ValueclassesPlugin.getString("BITSET_MGR_DISPLAY_TXT") ;

	private static final String BIT = ValueclassesPlugin.getString("BITSET_MGR_BIT_TXT") ;
	private static final String BOOLEAN = "boolean" ;

	public BitSetManager()
	{
		// nothing
	}

	public boolean canSupportClass(IJavaProject javaProjectContext, String fullName)
	{
		return (fullName.equals(CLASSNAME));
	}

	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProjectContext, String fullName)
	{
		IDefiningAttributesSet result = new DefiningAttributesSet() ;
		DefiningAttributes def = new DefiningAttributes(fullName, 1, DISPLAY, this) ;
	    
	    // Created with 1, unlike the per-element attributes made with 0 in convert; this attribute
	    // later holds the whole ArrayInfo.
	    Attribute attribute = new Attribute(BOOLEAN,BIT,1);
	    
		def.addAttribute(attribute);

		result.add(def);
		return result;

	}


	// consider in minimal decomposition that there is 1 attribute for the entire set for now
	public String[] getCode(IDefiningAttributes def, String varName, String createdObjectName)
	{

		// A description whose manager is not a BitSetManager yields null.
		if (! isValid(def))
		{
			return null ;
		}

		String[] a ;
		ArrayList<Attribute> attributes =  def.getAttributes();
		Attribute attribute = attributes.get(0);

		ArrayList l = new ArrayList() ;
		// The BitSet is built with no constructor arguments; the loop below then sets its bits one
		// by one.
		l.add(CodeFactoryHelper.getConstructorCall(def.getClassName(), createdObjectName, varName, null)) ;

		String globalCpt =  RegisteredConverters.getRootGeneration() ;
		String defName = attribute.getName();
		// With root g and counter 2, attribute name b becomes g2_b and the counter moves to 3; the
		// attribute is renamed to match.
		if(globalCpt!=null)
		{
			int next  = RegisteredConverters.getGloblalCptDeclaration() ;
			defName = globalCpt + next + "_" + attribute.getName();
			RegisteredConverters.setGloblalCptDeclaration(next  + 1) ;
			attribute.setName(defName);
		}

		//	iterate on value
		Object[] format = new Object[1];
		format[0]=defName ;
		// In MessageFormat patterns braces mark placeholders, so the literal braces of the
		// generated code are quoted as '{'. With root g and array g2_b this gives for (int gi = 0;
		// gi < g2_b.length; gi++) {.
		l.add(MessageFormat.format("for (int " + globalCpt + "i = 0; " + globalCpt + "i < {0}.length; " + globalCpt + "i++) '{'", format)) ;

		// Only true elements lead to a set call; false elements leave the bit clear, as in a new
		// BitSet.
		l.add(MessageFormat.format("\tif ({0}[" + globalCpt + "i]) '{'", format));
		String[] callS = new String[1] ;
		callS[0] =  globalCpt + "i" ;
		// Builds the call of set on the generated variable, with the loop index as its argument.
		format[0] = CodeFactoryHelper.getMethodCall(varName, "set", callS);
		l.add(MessageFormat.format("\t\t{0}" , format)) ;
		l.add("\t}") ;
		l.add("}") ;

		// The collected lines are copied into an array because addWrapperCode takes and returns
		// String arrays.
		a = new String[l.size()];
		for (int i = 0 ; i < a.length ; i++)
		{
			a[i] = (String) l.get(i) ;
		}
		a = CodeFactoryHelper.addWrapperCode(createdObjectName, varName, def, a) ;

		return a ;
	}
	private boolean isValid(IDefiningAttributes bad)
	{
		if (this.getClass().isInstance(bad.getManager()))
		{
			return true ;
		}
		return false ;
	}

	public boolean canConvertObject(Object originalObject)
	{
		if (originalObject.getClass().getName().equals(CLASSNAME))
		{
			return true ;
		}
		return false ;
	}

	public IDefiningAttributes convert(Object source, IConvertToDefiningAttributes helper) throws ConvertNotSupportedException
	{
		BitSet object = (BitSet) source ;
		// A fresh template per call, so earlier conversions are never altered.
		IDefiningAttributes unfinished = (IDefiningAttributes) this.getDefiningAttributes(null, CLASSNAME).first() ;
		// fill the array attribute with one boolean per bit
		Attribute value = (Attribute) unfinished.getAttributes().get(0) ;
		ArrayInfo ai = new ArrayInfo() ;
		boolean bit ;
		String t ;
		// BitSet.size() counts allocated bits, not bits up to the highest one set. A default
		// BitSet with only bit 3 set therefore yields 64 elements, of which only element 3 is
		// true.
		for (int i = 0 ; i < object.size() ; i++)
		{
			// Each element name carries its index, the bit name followed by [3] for index 3.
			Attribute contentAttribute = new Attribute(BOOLEAN,BIT+"[" + Integer.toString(i) + "]",0) ;

			bit = object.get(i) ;
			if (bit)
			{
				t = "true" ;
			}
			else
			{
				t = "false" ;
			}
			contentAttribute.setValue(t) ;
			ai.add(i, contentAttribute) ;
		}

		// The filled array becomes the value of the single top attribute that getCode iterates
		// over.
		value.setValue(ai) ;

		return unfinished ;
	}


}

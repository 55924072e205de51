/*
 * Handles java.lang.StringBuffer. It describes the type as one String attribute, converts a
 * runtime buffer into that description as a quoted Java string literal, and emits a single
 * constructor call taking the attribute variable name. compare scores two buffers by their text
 * content. getCode refuses descriptions from other managers and may rename attributes through the
 * counter shared in RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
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

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

public class StringBufferManager implements IDefiningAttributesCodeFactory, IDefiningAttributesConverter, IDefiningAttributesManager {

	static final private String CLASSNAME = "java.lang.StringBuffer"; //$NON-NLS-1$
	private static final String DISPLAY = ValueclassesPlugin.getString("STRINGBUFFER_MGR_DISPLAY_TXT"); //$NON-NLS-1$
	private static final String VALUE = ValueclassesPlugin.getString("STRINGBUFFER_MGR_VALUE_TXT"); //$NON-NLS-1$
	private static final String JAVA_LANG_STRING = "java.lang.String"; //$NON-NLS-1$
	
	public String[] getCode(IDefiningAttributes attributes, String cvName, String returnType) {
		
		if(!isValid(attributes)) {
			return null;
		}

		String currArg = null;
		
		ArrayList attr = attributes.getAttributes();
		
		// When this is non-null, each attribute is renamed below as generation + counter + "_" +
		// name, and the shared counter is advanced once per attribute.
		String globalCptGen = RegisteredConverters.getRootGeneration();
		
		String[] args = new String[attr.size()];
		for (int i = 0; i < attr.size(); i++) {
			Attribute att = (Attribute)attr.get(i);
			currArg = att.getName();
			
			if (globalCptGen != null) {
				int globalIndex = RegisteredConverters.getGloblalCptDeclaration();
				String newName = globalCptGen + globalIndex + "_" + currArg; //$NON-NLS-1$
				currArg = newName;
				RegisteredConverters.setGloblalCptDeclaration(globalIndex + 1);
				att.setName(newName);
			}
			args[i] = currArg;
		}
		
		String[] toR = new String[1];
        // The constructor arguments are the possibly renamed variable names in attribute order.
        // The single line is then handed to addWrapperCode.
        toR[0] = CodeFactoryHelper.getConstructorCall(attributes.getClassName(), returnType, cvName, args);
		return CodeFactoryHelper.addWrapperCode(returnType, cvName, attributes, toR);
	}

	/**
	 * Gives 100 when both buffers hold the same text and 0 otherwise, including when second is
	 * null. Content is compared through toString, so two distinct buffers holding abc score 100.
	 */
	public int compare(Object first, Object second, ICompareValueClass compareValueClass) {
		StringBuffer stringBuffer = (StringBuffer)first;
		StringBuffer otherBuffer = (StringBuffer)second;
		
		if (otherBuffer != null && stringBuffer.toString().equals(otherBuffer.toString())) {
			return 100;
		}
		return 0;
	}

	public boolean canSupportClass(IJavaProject javaProject, String className) {
		// Only the exact class name matches.
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProject, String className) {
		DefiningAttributesSet das = new DefiningAttributesSet();
		DefiningAttributes defAttributes = new DefiningAttributes(className, 1, DISPLAY, this);
		// One attribute of type java.lang.String named by the localized value label, in a
		// description with order 1.
		defAttributes.addAttribute(new Attribute(JAVA_LANG_STRING, VALUE, 0));
		das.add(defAttributes);
		return das;
	}

	public boolean canConvertObject(Object object) {
		// Matches the runtime class name exactly.
		if (object.getClass().getName().equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributes convert(Object objectToConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException {
		StringBuffer sb = (StringBuffer)objectToConvert;
		
		// A null project is passed, which the getDefiningAttributes shown here ignores.
		IDefiningAttributesSet dasToUpdate = getDefiningAttributes(null, CLASSNAME);
		IDefiningAttributes da = (IDefiningAttributes)dasToUpdate.first();
		Attribute attribute = (Attribute)da.getAttributes().get(0);
		
		// The text is wrapped in double quotes so it reads as a string literal: content abc
		// becomes "abc". Quotes, backslashes and line breaks inside the text are escaped.
		StringBuffer finalStr = new StringBuffer();
		finalStr = finalStr.append("\""); //$NON-NLS-1$
		finalStr = finalStr.append(escapeLiteral(sb.toString()));
		finalStr = finalStr.append("\""); //$NON-NLS-1$
		
		attribute.setValue(finalStr.toString());
		
		return da;
	}

	/**
	 * Escapes text so it can be placed between double quotes in Java source.
	 */
	private static String escapeLiteral(String text) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each character is handled once and the output is never rescanned, so an inserted
			// backslash is not escaped again. E.g. a"b becomes a\"b. Tabs and all other characters
			// are copied unchanged.
			switch (c) {
				case '\\': out.append("\\\\"); break; //$NON-NLS-1$
				case '"': out.append("\\\""); break; //$NON-NLS-1$
				case '\n': out.append("\\n"); break; //$NON-NLS-1$
				case '\r': out.append("\\r"); break; //$NON-NLS-1$
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Checks that the attributes were built by a manager of this class.
	 */
	private boolean isValid(IDefiningAttributes attributes) {
		// isInstance also accepts a subclass of this manager.
		if (getClass().isInstance(attributes.getManager())) {
			return true;
		}
		return false;
	}	

}

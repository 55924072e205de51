/*
 * Handles java.util.Date exactly, in three roles. As manager it describes the class with one long
 * attribute; as converter it fills that attribute from a Date's millisecond time. As code factory
 * it emits a constructor call whose single argument is that attribute's name. convert builds its
 * result through getDefiningAttributes, so the attribute it fills has the same shape getCode later
 * reads; getCode shares the RegisteredConverters naming counter with the other managers.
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

import java.util.ArrayList;
import java.util.Date;

import org.eclipse.jdt.core.IJavaProject;

public class DateManager implements IDefiningAttributesCodeFactory,
		IDefiningAttributesConverter, IDefiningAttributesManager {
	
	/**
	 * Compared by exact name in canSupportClass and canConvertObject, so subclasses of Date are
	 * not matched.
	 */
	private final static String		CLASSNAME	= "java.util.Date";					//$NON-NLS-1$
	/**
	 * Description text for the single entry.
	 */
	private final static String		DISPLAY		= ValueclassesPlugin.getString("DATE_MGR_DISPLAY_TXT");		//$NON-NLS-1$
	/**
	 * Name of the one attribute, which becomes the constructor argument in generated code.
	 */
	private final static String		DATE		= ValueclassesPlugin.getString("DATE_MGR_DATE_TXT");	//$NON-NLS-1$

	private final static String		LONG		= "long";						//$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes, java.lang.String, java.lang.String)
	 */
	public String[] getCode(IDefiningAttributes daAttributes, String varName, String indent) {
		// Entries made by another manager produce no code.
		if(isValid(daAttributes)==false){
			return null;
		}
		Object obj = null;
		String[] body;
		String[] lines;
		
		ArrayList list = daAttributes.getAttributes();
		String rootGeneration = RegisteredConverters.getRootGeneration();
		body = new String[list.size()];
		// There is one attribute, so the body has one argument: with prefix "r" and counter 7 it
		// is named "r7_" plus DATE, and the counter becomes 8.
		for (int i = 0; i < list.size(); i++) {
			Attribute attribute = (Attribute) list.get(i);
			String attrName = attribute.getName();
			if(rootGeneration!=null){
				int value = RegisteredConverters.getGloblalCptDeclaration();
				attrName = rootGeneration + value + "_" +attrName;
				RegisteredConverters.setGloblalCptDeclaration(value+1);
				// changes the attribute name
				attribute.setName(attrName);
				
			}
			body[i] = attrName;
		}

		lines = new String[1];
		// A single long argument lines up with Date's constructor taking milliseconds.
		lines[0] = CodeFactoryHelper.getConstructorCall(daAttributes.getClassName(), indent, varName, body);

		return CodeFactoryHelper.addWrapperCode(indent, varName, daAttributes, lines);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public boolean canSupportClass(IJavaProject jp, String className) {
		// No superclass walk: only the exact name is accepted.
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject jp, String className) {
		DefiningAttributesSet attributesSet = new DefiningAttributesSet();
		// Order 1, one entry per call.
		DefiningAttributes daAttributes = new DefiningAttributes(className, 1,
				DISPLAY, this);
		// A scalar long attribute (dimension 0) carries the time in milliseconds.
		Attribute attr = new Attribute(LONG, DATE, 0);
		daAttributes.addAttribute(attr);
		attributesSet.add(daAttributes);
		return attributesSet;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(java.lang.Object)
	 */
	public boolean canConvertObject(Object object) {
		// Checks the exact runtime class, not instanceof.
		if(object.getClass().getName().equals(CLASSNAME)){
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes)
	 */
	public IDefiningAttributes convert(Object object, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException {
		Date date = (Date) object;
		// A fresh set is built on each call, so the returned attributes object is not shared
		// between conversions.
		IDefiningAttributesSet set = getDefiningAttributes(null, CLASSNAME);
		IDefiningAttributes daAttributes = (IDefiningAttributes) set.first();
		Attribute attribute = (Attribute) daAttributes.getAttributes().get(0);
		// Stored as a decimal string: a Date whose getTime() is 1500 gives "1500".
		attribute.setValue(Long.toString(date.getTime()));
		return daAttributes;
	}
	
	private boolean isValid(IDefiningAttributes daAttributes){
		// True when the entry's manager is an instance of this object's runtime class.
		if (getClass().isInstance(daAttributes.getManager())) {
			return true;
		}
		return false;
	}

}

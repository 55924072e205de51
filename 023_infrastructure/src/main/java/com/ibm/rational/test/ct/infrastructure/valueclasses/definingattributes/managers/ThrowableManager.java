/*
 * Handles java.lang.Throwable. It describes the type as one String attribute holding the message,
 * turns a runtime Throwable into that description, and emits a single constructor call whose
 * arguments are the attribute variable names. convert builds its result from getDefiningAttributes
 * with a null project. getCode refuses descriptions made by other managers and may rename
 * attributes using the counter shared through RegisteredConverters.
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

import org.eclipse.jdt.core.IJavaProject;

public class ThrowableManager implements IDefiningAttributesCodeFactory, IDefiningAttributesConverter, IDefiningAttributesManager {

	static final private String CLASSNAME = "java.lang.Throwable"; //$NON-NLS-1$
	private static final String DISPLAY = ValueclassesPlugin.getString("THROWABLE_MGR_DISPLAY_TXT"); //$NON-NLS-1$
	private static final String MESSAGE = ValueclassesPlugin.getString("THROWABLE_MGR_MESSAGE_TXT"); //$NON-NLS-1$
	private static final String JAVA_LANG_STRING = "java.lang.String"; //$NON-NLS-1$
	
	public String[] getCode(IDefiningAttributes attributes, String cvName, String returnType) {
		
		// Returns null for a description that another manager class built.
		if(!isValid(attributes)) {
			return null;
		}
		
		String currArg = null;
		
		ArrayList attr = attributes.getAttributes();
		
		String globalCptGen = RegisteredConverters.getRootGeneration();
		
		String[] args = new String[attr.size()];
		for (int i = 0; i < attr.size(); i++) {
			Attribute att = (Attribute)attr.get(i);
			currArg = att.getName();
			
			// With a root generation, each name becomes generation + counter + "_" + name, e.g. g,
			// 2 and the message label give g2_ followed by that label. The counter is advanced
			// once per attribute, and the new name is stored in the attribute.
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
        // One line results: the constructor call with the variable names in attribute order,
        // passed through addWrapperCode.
        toR[0] = CodeFactoryHelper.getConstructorCall(attributes.getClassName(), returnType, cvName, args);
		return CodeFactoryHelper.addWrapperCode(returnType, cvName, attributes, toR);
	}

	public boolean canSupportClass(IJavaProject javaProject, String classname) {
		// Only the exact name java.lang.Throwable matches.
		if (classname.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProject, String className) {
		DefiningAttributesSet das = new DefiningAttributesSet();
		DefiningAttributes defAttributes = new DefiningAttributes(className, 1, DISPLAY, this);
		// One attribute of type java.lang.String named by the localized message label, in a
		// description with order 1.
		defAttributes.addAttribute(new Attribute(JAVA_LANG_STRING, MESSAGE, 0));
		das.add(defAttributes);
		return das;
	}

	public boolean canConvertObject(Object object) {
		// The exact runtime class name must match, so an instance of a subclass such as
		// RuntimeException is not accepted.
		if (object.getClass().getName().equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributes convert(Object objectToConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException {
		Throwable t = (Throwable)objectToConvert;
		
		// The null project is never read by the getDefiningAttributes shown here.
		IDefiningAttributesSet dasToUpdate = getDefiningAttributes(null, CLASSNAME);
		IDefiningAttributes da = (IDefiningAttributes)dasToUpdate.first();
		Attribute attribute = (Attribute)da.getAttributes().get(0);
		
		// The message is stored as returned, with no quoting. A Throwable built without a message
		// leaves the value null.
		attribute.setValue(t.getMessage());
		
		return da;
	}

	/**
	 * Checks that the attributes were built by a manager of this class.
	 */
	private boolean isValid(IDefiningAttributes attributes) {
		// isInstance also accepts a manager that subclasses this class.
		if (getClass().isInstance(attributes.getManager())) {
			return true;
		}
		return false;
	}
}

/*
 * Handles java.lang.Short in three ways. It describes the type as one attribute of type short,
 * turns a runtime Short into that description with the value filled in, and emits a single
 * constructor call whose arguments are the attribute variable names. convert builds its result by
 * calling getDefiningAttributes with a null project. getCode refuses descriptions made by other
 * managers, and it may rename attributes using the counter shared through RegisteredConverters.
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

public class ShortManager implements IDefiningAttributesManager,IDefiningAttributesCodeFactory, IDefiningAttributesConverter {
	
	static final private String CLASSNAME = "java.lang.Short"; //$NON-NLS-1$
	private static final String DISPLAY = ValueclassesPlugin.getString("SHORT_MGR_DISPLAY_TXT"); //$NON-NLS-1$
	private static final String VALUE = ValueclassesPlugin.getString("SHORT_MGR_VALUE_TXT"); //$NON-NLS-1$
	private static final String SHORT = "short"; //$NON-NLS-1$
	
	public ShortManager() {
		super();
	}

	public boolean canSupportClass(IJavaProject javaProject, String className) {
		// Only the exact name java.lang.Short matches.
		if (className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}
	
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProject, String className) {
		
		DefiningAttributesSet das = new DefiningAttributesSet();
		// A single description with order 1, holding one attribute whose data type is short and
		// whose name is the localized value label.
		DefiningAttributes defAttributes = new DefiningAttributes(className, 1, DISPLAY, this);
		defAttributes.addAttribute(new Attribute(SHORT, VALUE, 0));
		das.add(defAttributes);
		return das;
	}

	public String[] getCode(IDefiningAttributes attributes, String cvName, String returnType) {
		
		// Returns null for descriptions built by any other manager class.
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
			
			// With a root generation set, each name becomes generation + counter + "_" + name,
			// e.g. g, 3 and value give g3_value. The shared counter is advanced once per
			// attribute, and the new name is stored back in the attribute.
			if (globalCptGen != null) {
				int globalIndex = RegisteredConverters.getGloblalCptDeclaration();
				String newName = globalCptGen + globalIndex + "_" + currArg;
				currArg = newName;
				RegisteredConverters.setGloblalCptDeclaration(globalIndex + 1);
				att.setName(newName);
			}
			args[i] = currArg;
		}
		String[] toR = new String[1];
        // The output is one line: a constructor call whose arguments are the attribute variable
        // names in attribute order, then passed through addWrapperCode.
        toR[0] = CodeFactoryHelper.getConstructorCall(attributes.getClassName(), returnType, cvName, args);
		return CodeFactoryHelper.addWrapperCode(returnType, cvName, attributes, toR);
	}

	public boolean canConvertObject(Object object) {
		// Compares the runtime class name exactly.
		if (object.getClass().getName().equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	public IDefiningAttributes convert(Object objectToConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException {
		Short ts = (Short)objectToConvert;
		
		// A null project is passed; the getDefiningAttributes shown here never reads it.
		IDefiningAttributesSet dasToUpdate = getDefiningAttributes(null, CLASSNAME);

		IDefiningAttributes da = (IDefiningAttributes)dasToUpdate.first();
		Attribute attribute = (Attribute)da.getAttributes().get(0);
		
		// The value is stored as decimal text, e.g. a Short of 42 gives "42".
		attribute.setValue(ts.toString());
		
		return da;
	}

	/**
	 * Checks that the attributes were built by a manager of this class.
	 */
	private boolean isValid(IDefiningAttributes attributes) {
		// isInstance also accepts a manager that is a subclass of this class.
		if (getClass().isInstance(attributes.getManager())) {
			return true;
		}
		return false;
	}
}

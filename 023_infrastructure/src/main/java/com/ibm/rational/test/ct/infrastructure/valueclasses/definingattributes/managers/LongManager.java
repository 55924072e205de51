/*
 * Describes java.lang.Long values as one defining attribute of primitive type long, and turns such
 * a description back into Java source. getDefiningAttributes builds a one-entry set that records
 * this manager as its owner. convert fills that attribute with a Long's text form. getCode reads
 * the attribute names back to emit a constructor call plus wrapper code. When a root generation
 * prefix is set, getCode also renames attributes using a global declaration counter kept in
 * RegisteredConverters, which every call shares.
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

public class LongManager implements IDefiningAttributesManager,
		IDefiningAttributesCodeFactory, IDefiningAttributesConverter {
	private static final String CLASSNAME = "java.lang.Long"; //$NON-NLS-1$
	private static final String DISPLAY = ValueclassesPlugin.getString("LONG_MGR_DISPLAY_TXT"); //$NON-NLS-1$
	private static final String VALUE = ValueclassesPlugin.getString("LONG_MGR_VALUE_TXT"); //$NON-NLS-1$
	
	private static final String LONG = "long"; //$NON-NLS-1$
	
	public LongManager() {
		
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(IJavaProject, String)
	 */
	public boolean canSupportClass(IJavaProject project, String className) {
		// Matches only the exact fully qualified name; a null className throws
		// NullPointerException here.
		if(className.equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(IJavaProject, String)
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject project, String className) {
		DefiningAttributesSet set = new DefiningAttributesSet();
		// Passing this as the manager is what lets isValid accept these attributes later in
		// getCode.
		DefiningAttributes d = new DefiningAttributes(className, 1, DISPLAY, this);
		d.addAttribute(new Attribute(LONG, VALUE, 0));
		set.add(d);
		return set;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes, String, String)
	 */
	public String[] getCode(IDefiningAttributes attributes, String varName, String className) {
		// Attributes built by a manager of another class give null instead of statements.
		if(!isValid(attributes)) {
			return null;
		}
		String[] statements = null;
		ArrayList list = attributes.getAttributes();
		/*
		 * here we register the attributes name into the RegisteredConverters
		 * object so that we can always come back to these variables if we
		 * are in composite generation
		 */
		String preFix = RegisteredConverters.getRootGeneration();
		String[] attrNames = new String[list.size()];
		for(int i = 0 ; i < list.size() ; i++) {
			Attribute a = (Attribute)list.get(i);
			String name = a.getName();
			// With a prefix, each name becomes prefix + counter + "_" + name, and the counter
			// advances by one per attribute. For example, prefix "p", counter 3 and name "v" give
			// "p3_v", leaving the counter at 4.
			if(preFix != null) {
				int nb = RegisteredConverters.getGloblalCptDeclaration();
				name = preFix + nb + "_" + name; //$NON-NLS-1$
				RegisteredConverters.setGloblalCptDeclaration(nb + 1);
				// The attribute is renamed in place, so anything reading it afterwards sees the
				// prefixed name.
				a.setName(name);
			}
			// The names are collected in attribute order; they become the constructor arguments
			// below.
			attrNames[i] = name;
		}
		// complete the generation of the code
		statements = new String[1];
		// The class recorded in the attributes and the target className are passed separately to
		// the helper, with the collected names as arguments.
		statements[0] = CodeFactoryHelper.getConstructorCall(attributes.getClassName(), className, varName, attrNames);	
		statements =  CodeFactoryHelper.addWrapperCode(className, varName, attributes, statements);
		return statements;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(Object)
	 */
	public boolean canConvertObject(Object object) {
		// Compares the runtime class name, so a null object throws NullPointerException.
		if(object.getClass().getName().equals(CLASSNAME)) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(Object, IConvertToDefiningAttributes)
	 */
	public IDefiningAttributes convert(Object object, IConvertToDefiningAttributes converter) 
			throws ConvertNotSupportedException {
		// A non-Long object fails here with ClassCastException; the converter argument is never
		// used.
		Long l = (Long)object;
		// Reuses getDefiningAttributes with a null project and takes its only entry, so the result
		// is owned by this manager.
		IDefiningAttributes att = (IDefiningAttributes)getDefiningAttributes(null, CLASSNAME).first();
		Attribute a = (Attribute)att.getAttributes().get(0);
		// The value is stored as text: a Long of 42 gives "42".
		a.setValue(l.toString());
		return att;
	}

	private boolean isValid(IDefiningAttributes att) {
		if(this.getClass().isInstance(att.getManager())) {
			return true;
		}
		return false;
	}
}

/*
 * Describes collection classes to the defining-attributes framework and generates source that
 * rebuilds them. canSupportClass accepts a class when a Collection-derived interface is declared
 * anywhere in its superclass chain. getDefiningAttributes returns one entry, order 100, with a
 * single java.lang.Object attribute of dimension 1; it gets compare mode 2 unless List or
 * SortedSet is declared in the chain. getCode turns such an entry into a constructor call followed
 * by a null-guarded loop that adds each array element. Any renaming in getCode reads and advances
 * the shared counter in RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

public class CollectionManager implements IDefiningAttributesManager,
IDefiningAttributesCodeFactory {
	
	private final static String		JAVAUTILCOLLECTION	= "java.util.Collection";//$NON-NLS-1$
	/**
	 * Matched by exact interface name only; an interface that merely extends List or SortedSet
	 * does not count.
	 */
	private final static String		JAVAUTILLIST		= "java.util.List";//$NON-NLS-1$
	private final static String		JAVAUTILSORTEDSET	= "java.util.SortedSet";//$NON-NLS-1$
	/**
	 * Description text shown for the single entry this manager produces.
	 */
	private final static String		DISPLAY				= ValueclassesPlugin.getString("COLLECTION_MGR_DISPLAY_TXT");//$NON-NLS-1$
	/**
	 * Name of the elements attribute, which is also the array variable named in the generated code
	 * unless a root prefix renames it.
	 */
	private final static String		ELEMENT				= ValueclassesPlugin.getString("COLLECTION_MGR_ELEMENT_TXT");//$NON-NLS-1$
	private final static String		JAVA_LANG_OBJECT	= "java.lang.Object";//$NON-NLS-1$
	/**
	 * Method name emitted in the generated code for each element.
	 */
	private final static String		ADD					= ValueclassesPlugin.getString("COLLECTION_MGR_ADD_TXT");//$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public boolean canSupportClass(IJavaProject jp, String className) {
		
		Class cls = null;
		try{
			// The project is not used; a class this class loader cannot find is simply not
			// supported.
			cls = Class.forName(className);
		}catch(ClassNotFoundException e){
			return false;
		}

		// Interfaces declared on each class in the superclass chain are checked, and one that
		// extends java.util.Collection also matches.
		while(cls!=null){
			Class[] interfaces = cls.getInterfaces();
			for(int i=0; i<interfaces.length; i++){
				if(java.util.Collection.class.isAssignableFrom(interfaces[i])){
					return true;
				}
			}
			cls = cls.getSuperclass();
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject jp, String className) {
		
		DefiningAttributesSet dasSet = new DefiningAttributesSet();
		// Registering this object as the manager is what lets isValid accept the entry later in
		// getCode.
		DefiningAttributes daAttributes = new DefiningAttributes(className, 100,
																DISPLAY,
																this);
		// Dimension 1: the elements are held as an Object array.
		Attribute elementsAttribute = new Attribute(JAVA_LANG_OBJECT, ELEMENT, 1);
		// Determines if the attribute is sorted or not
		boolean bSorted = false;
		Class cls = null;
		try{
			cls = Class.forName(className);
		}catch(ClassNotFoundException e){
			return dasSet;
		}
		while(cls!=null){
			Class[] interfaces = cls.getInterfaces();
			for(int i=0; i<interfaces.length; i++){
				// Only interfaces declared directly on each class are seen, not their
				// super-interfaces, and the walk stops at the first match.
				if( interfaces[i].getName().equals(JAVAUTILSORTEDSET) || 
					interfaces[i].getName().equals(JAVAUTILLIST)){
					bSorted = true;
					break;
				}
			}
			if(bSorted==true){
				break;
			}
			cls = cls.getSuperclass();
		}
		if(bSorted==false){
			// Collections where neither List nor SortedSet was found get compare mode 2; the
			// others keep the Attribute's own setting.
			elementsAttribute.setCompareMode(2);
		}
		daAttributes.addAttribute(elementsAttribute);
		dasSet.add(daAttributes);
		return dasSet;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes, java.lang.String, java.lang.String)
	 */
	public String[] getCode(IDefiningAttributes daAttributes, String varName, String indent) {
		String[] lines = null;
		ArrayList list = daAttributes.getAttributes();
		String rootGeneration = RegisteredConverters.getRootGeneration();
		// An entry made by another manager yields null rather than code.
		if(isValid(daAttributes)){
			Attribute elementsAttr = (Attribute) list.get(0);

			String[] body = new String[6];
			// The collection is built with no constructor arguments and filled by the loop below.
			body[0] = CodeFactoryHelper.getConstructorCall(daAttributes.getClassName(), indent, varName, null);
			String attrName = elementsAttr.getName();
			// With root prefix "r", counter 4 and name "elements", the array becomes "r4_elements"
			// and the counter moves to 5. The new name is written back into the attribute, so
			// later code refers to the same variable.
			if(rootGeneration!=null){
				int value = RegisteredConverters.getGloblalCptDeclaration();
				attrName = rootGeneration + value + "_" + attrName;
				RegisteredConverters.setGloblalCptDeclaration(value+1);
				// changes the attribute name
				elementsAttr.setName(attrName);

			}
			// The null guard leaves the collection empty when the array variable is null.
			body[1] = "if ("+attrName+" != null) {";//$NON-NLS-1$//$NON-NLS-2$
			body[2] = "for (int "+rootGeneration+"i = 0; "+rootGeneration+"i < "+attrName+".length; "+rootGeneration+"i++) {";//$NON-NLS-1$//$NON-NLS-2$
			body[3] = CodeFactoryHelper.getMethodCall(varName, ADD, new String[]{attrName+"["+rootGeneration+"i]"});//$NON-NLS-1$
			body[4] = "}";//$NON-NLS-1$
			body[5] = "}";//$NON-NLS-1$
			// CodeFactoryHelper wraps the six body lines; their order matters, since the two
			// closing braces end the loop and the if.
			lines = CodeFactoryHelper.addWrapperCode(indent, varName, daAttributes, body);
		}
		return lines;
	}

	/**
	 * True when the entry's manager is an instance of this object's runtime class.
	 */
	private boolean isValid(IDefiningAttributes daAttributes){
		if (getClass().isInstance(daAttributes.getManager())) {
			return true;
		}
		return false;
	}
}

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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Describes Map classes as one attribute holding key/value pairs, and generates code that builds
 * the map with one put per pair.
 */
public class MapManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory {
	private static final String JAVAUTILMAP = "java.util.Map"; //$NON-NLS-1$
	private static final String JAVAUTILSORTEDMAP = "java.util.SortedMap"; //$NON-NLS-1$
	
	private static final String DISPLAY = ValueclassesPlugin.getString("MAP_MGR_DISPLAY_TXT"); //$NON-NLS-1$
	private static final String KEY_VALUE = ValueclassesPlugin.getString("MAP_MGR_KEY_VALUE_TXT"); //$NON-NLS-1$
	private static final String COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair"; //$NON-NLS-1$
	private static final String INDEXVALUEPAIR = "com.ibm.rational.test.ct.execution.runtime.vc.manager.IndexValuePair"; //$NON-NLS-1$
	
	private static final String PUT = ValueclassesPlugin.getString("MAP_MGR_PUT_TXT"); //$NON-NLS-1$
	private static final String INDIVIDUAL_KEY = "{0}[{1}].getKey()"; //$NON-NLS-1$
	private static final String INDIVIDUAL_VALUE = "{0}[{1}].getValue()"; //$NON-NLS-1$
	
	public MapManager() {
		
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes, String, String)
	 */
	public String[] getCode(IDefiningAttributes attributes, String varName,
			String className) {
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
		Attribute a = (Attribute)list.get(0);
		String name = a.getName();
		// Same prefixing as in the other managers: the counter is shared and advanced once per
		// call, and the attribute is renamed in place.
		if(preFix != null) {
			int nb = RegisteredConverters.getGloblalCptDeclaration();
			name = preFix + nb + "_" + name; //$NON-NLS-1$
			RegisteredConverters.setGloblalCptDeclaration(nb + 1);
			a.setName(name);
		}
		
		Vector v = null;
		Object value = a.getValue();
		// A missing value or the literal text "null" means no entries, so only the constructor
		// call is produced.
		if((value != null) && !((value instanceof String) && ((String)value).equals("null"))) { //$NON-NLS-1$
			v = (Vector)a.getValue();
		}
		int s = 0;
		if(v != null) {
			s = v.size();
		}
		// complete the generation of the code
		statements = new String[s + 1];
		statements[0] = CodeFactoryHelper.getConstructorCall(CodeFactoryHelper.getTranslation(attributes.getClassName()), className, varName, null);
		for(int j = 0 ; j < s ; j++) {
			String[] parameters = new String[2];
			// Keys and values are read back from the array variable named after the attribute,
			// e.g. "m0_pairs[1].getKey()", so the variable must exist under that name when the
			// code runs.
			parameters[0] = MessageFormat.format(INDIVIDUAL_KEY, new Object[]{a.getName(), new Integer(j)});
			parameters[1] = MessageFormat.format(INDIVIDUAL_VALUE, new Object[]{a.getName(), new Integer(j)});
			// In generation context 1 each value is wrapped with its index so it can be traced
			// back to its position.
			if(RegisteredConverters.getGenerationContext() == 1) {
				// produce a new IndexValuePair(n, reference[i].getValue())
				parameters[1] = "new " + INDEXVALUEPAIR + "(" + j + "," + parameters[1] + ")"; //$NON-NLS-1$	//$NON-NLS-2$	//$NON-NLS-3$	//$NON-NLS-4$
			}
			statements[j + 1] = CodeFactoryHelper.getMethodCall(varName, PUT, parameters);
		}
		statements =  CodeFactoryHelper.addWrapperCode(className, varName, attributes, statements);
		return statements;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(IJavaProject, String)
	 */
	public boolean canSupportClass(IJavaProject project, String className) {
		Class clazz = null;
		try {
			// Class.forName uses this class's loader, so classes visible only to the project are
			// reported unsupported.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// impossible to find the class
			return false;
		}
		/*
		 * the java.util.Map interface may be declared on the class itself
		 * or on any of its superclasses, so walk up the whole hierarchy
		 */
		while(clazz != null) {
			// analyze the interfaces
			Class[] interfaces = clazz.getInterfaces();
			for(int i = 0 ; i < interfaces.length ; i++) {
				Class itf = interfaces[i];
				if(itf.getName().equals(JAVAUTILMAP)) {
					// we found it
					return true;
				}
			}
			clazz = clazz.getSuperclass();
		}
		// nothing corresponding
		return false;
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(IJavaProject, String)
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject project, String className) {
		DefiningAttributesSet set = new DefiningAttributesSet();
		// Priority 100 here; the other managers use 1 and 101.
		DefiningAttributes d = new DefiningAttributes(className, 100, DISPLAY, this);
		Attribute a = new Attribute(COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR, KEY_VALUE, 1);
		/*
		 * now we have to find if this Map is sortable or not so we need to
		 * search the interface java.util.SortedMap
		 */
		boolean sorted = false;
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// An unloadable class gives an empty set, so callers taking first() must expect
			// nothing there.
			return set;
		}
		// Only interfaces declared directly on a class or its superclasses are checked; SortedMap
		// reached through another interface is not seen.
		while(clazz != null) {
			// analyze the interfaces
			Class[] interfaces = clazz.getInterfaces();
			for(int i = 0 ; i < interfaces.length ; i++) {
				Class itf = interfaces[i];
				if(itf.getName().equals(JAVAUTILSORTEDMAP)) {
					// we found it
					sorted = true;
					break;
				}
			}
			if(sorted == true) {
				break;
			}
			clazz = clazz.getSuperclass();
		}
		
		// unsorted maps get their own compare mode
		if(!sorted) {
			// Only maps that are not sorted get compare mode 2, so their pair order is treated
			// differently from sorted maps.
			a.setCompareMode(2);
		}
		// add the value to the attribute
		d.addAttribute(a);
		set.add(d);
		return set;
	}

	private boolean isValid(IDefiningAttributes att) {
		if(this.getClass().isInstance(att.getManager())) {
			return true;
		}
		return false;
	}
}

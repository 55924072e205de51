package com.ibm.r2a.saber.internal.analysis;

import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;

import java.util.Iterator;

/**
 * Static helpers for deciding whether a class, or a rule's target field, concerns serialization.
 */
final class SerializableUtility {

	private static final String SERIALIZABLE_INTERFACE = "java.io.Serializable"; //$NON-NLS-1$
	
	private static final String SESSIONDF_ATTRIBUTES_FIELD = "com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpSessionDF.attributeValues"; //$NON-NLS-1$
	
	/**
	 * Returns true if this class is a primitive or always implements java.io.Serializable
	 */
	static boolean isSerializableObject(JCSClass jcsc) {
		// A null class or a primitive counts as serializable, so callers never see false for
		// these.
		if( jcsc == null || jcsc.isPrimitive() ) return true;

		JCSClass temp = jcsc;
		Iterator i = null;
		// For an array only the base type matters; an int array is serializable, an array of some
		// class is checked through that class's interfaces.
		if( jcsc.isArray() ) {
			temp = jcsc.getBaseType();
			//Carry on if the base type of this array is not a primitive
			if(temp.isPrimitive()) {
				return true;
			}
			else {
				i = temp.getAllInterfaces();
			}
		}	
		else {
			i =  jcsc.getAllInterfaces();
		}

		// Matching is by long name against the interface, so any class whose interfaces include it
		// passes; no interfaces at all gives false.
		while(i.hasNext()) {
			JCSClass jc = (JCSClass)i.next();
			if(jc.getLongName().equals(SERIALIZABLE_INTERFACE))
				return true;
		}

		return false;
	}

	/**
	 * Returns true if the field is the attribute slot of the session's data-flow model.
	 */
	static boolean isSessionAttributes(JCSField field) {
		return SESSIONDF_ATTRIBUTES_FIELD.equals(field.getLongName());
	}

	/**
	 * Returns true if every object of a known class among the values is serializable.
	 */
	static boolean isSerializableValue(TypeFunctSet values) {
		for (Iterator i = values.iterator(); i.hasNext();) {
			Object t = i.next();
			if (t instanceof TypeFunctTypes && !isSerializableObject(((TypeFunctTypes) t).getTypeClass()))
				return false;
		}
		return true;
	}

	//TODO: find a better place to put this information -- 
	//make it a part of the rule?
	static boolean isNonSerializableRule( ISaberRuleWrapper rule ) {
		// Only a never-store rule on the session attribute-values field counts; every other rule,
		// including null, gives false.
		if( rule instanceof INeverStoreObjectInField ) {
			if( SESSIONDF_ATTRIBUTES_FIELD.equals(
				((INeverStoreObjectInField)rule).getFieldName()) ) {
				return true;
			}
		}
		return false;
	}
	
}

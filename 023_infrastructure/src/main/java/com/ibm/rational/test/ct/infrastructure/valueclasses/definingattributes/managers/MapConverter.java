package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Turns any java.util.Map into defining attributes holding one entry per key/value pair, each
 * converted through the caller's converter.
 */
public class MapConverter implements IDefiningAttributesConverter {
	private static final String JAVAUTILMAP = "java.util.Map"; //$NON-NLS-1$
	private static final String COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR = "com.rational.test.xt.definingattributes.KeyValuePair"; //$NON-NLS-1$
	private static final String KEY_VALUE = ValueclassesPlugin.getString("MAP_CVT_KEY_VALUE_TXT"); //$NON-NLS-1$
	
	public MapConverter() {
		
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(Object)
	 */
	public boolean canConvertObject(Object o) {
		if(o instanceof Map) {
			return true;
		}else {
			return false;
		}		
	}

	/**
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(Object, IConvertToDefiningAttributes)
	 */
	public IDefiningAttributes convert(Object o, IConvertToDefiningAttributes converter) 
			throws ConvertNotSupportedException {
		/*
		 * we need to find out if the associated manager is a MapManager.
		 * the problem is that the given object is ensured to be a java.util.Map
		 * as defined in canConvertObject but the manager can be associated
		 * to a class that inherits from java.util.Map
		 * so we have to check the corresponding interface on the class and its superClass
		 * if the class associated to the manager is another class than java.util.Map
		 */
		
		String mapClassName = null;
		Class clazz = o.getClass();
		// Walks up the superclasses looking for a class that declares Map directly; a class that
		// gets Map only through a subinterface such as SortedMap is not matched and leads to
		// ConvertNotSupportedException.
		while(clazz != null) {
			// analyze the interfaces
			Class[] interfaces = clazz.getInterfaces();
			for(int i = 0 ; i < interfaces.length ; i++) {
				Class itf = interfaces[i];
				if(itf.getName().equals(JAVAUTILMAP)) {
					// we found it
					mapClassName = clazz.getName();
					break;
				}
			}
			
			if(mapClassName != null) {
				break;
			}
			clazz = clazz.getSuperclass();
		}
		
		if(mapClassName == null) {
			throw new ConvertNotSupportedException();
		}
		
		// now we can procede
		Map map = (Map)o;
		MapManager manager = new MapManager();
		// The set's first element holds one attribute at index 0, which receives the list of
		// pairs.
		IDefiningAttributesSet set = manager.getDefiningAttributes(null, o.getClass().getName());
		// A class that cannot be loaded here by its name gives an empty set: not supported then.
		if (set.isEmpty())
			throw new ConvertNotSupportedException();
		IDefiningAttributes att = (IDefiningAttributes)set.first();
		Attribute a = (Attribute)att.getAttributes().get(0);
		Set pairs = map.entrySet();
		if(pairs != null) {
			ArrayInfo info = new ArrayInfo();
			int i = 0;
			Iterator ii = pairs.iterator();
			while(ii.hasNext()) {
				Map.Entry pair = (Map.Entry)ii.next();
				Object key = pair.getKey();
				Object value = pair.getValue();
				KeyValuePair p = new KeyValuePair(key, value);
				p.setKey(key);
				p.setValue(value);
				// Each pair is converted recursively; a ConvertNotSupportedException from the
				// converter aborts the whole map conversion.
				IDefiningAttributes kva = converter.convert(p);
				// Pair attributes are named by iteration index, e.g. the third entry becomes
				// KEY_VALUE + "[2]", so order follows the map's own iterator.
				Attribute x = new Attribute(COM_RATIONAL_TEST_XT_DEFININGATTRIBUTES_KEYVALUEPAIR, KEY_VALUE + "[" + Integer.toString(i++) + "]", 0);  //$NON-NLS-1$	//$NON-NLS-2$
				x.setValue(kva);
				info.add(x);
			}
			// An empty map still sets an empty list, which differs from the value left unset.
			a.setValue(info);
		}
		
		
		return att;
	}

}

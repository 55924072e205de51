/*
 * Turns a live Collection into a defining-attributes tree. canConvertObject accepts any Collection
 * instance, and convert describes the object's runtime class through a fresh CollectionManager.
 * convert then fills that description's only attribute with an ArrayInfo holding one Attribute per
 * element, in iteration order. Each element goes back through the supplied converter for recursive
 * conversion, and an element that converter rejects keeps its raw object instead.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;

import java.util.Collection;
import java.util.Iterator;

public class CollectionConverter implements IDefiningAttributesConverter {

	private final static String		JAVAUTILCOLLECTION	= "java.util.Collection";//$NON-NLS-1$
	/**
	 * Localized prefix for element attribute names; the zero-based index is appended in brackets,
	 * so the third element gets the suffix "[2]".
	 */
	private final static String		ELEMENT				= ValueclassesPlugin.getString("COLLECTION_CVT_ELEMENT_TXT");//$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(java.lang.Object)
	 */
	public boolean canConvertObject(Object object) {
		// instanceof is false for null, so a null object is never accepted.
		if(object instanceof Collection){
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes)
	 */
	public IDefiningAttributes convert(Object object, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException {
		
		// The walk goes up the superclass chain and checks the interfaces each class declares
		// directly, matching Collection or any sub-interface of it such as List; if none is found
		// the method throws.
		Class cls1 = object.getClass();
		String sClassName = null;
		while(cls1!=null){
			Class[] interfaces = cls1.getInterfaces();
			for(int i=0; i<interfaces.length; i++){
				if(Collection.class.isAssignableFrom(interfaces[i])){
					sClassName = cls1.getName();
					break;
				}
			}
			if(sClassName!=null){
				break;
			}
			cls1 = cls1.getSuperclass();
		}
		if(sClassName==null){
			throw new ConvertNotSupportedException();
		}

		// The cast holds because the walk above found a Collection-derived interface in the class
		// chain.
		Collection collection = (Collection) object;
		CollectionManager manager = new CollectionManager();
		// The project argument is null because CollectionManager ignores it and loads the class
		// with Class.forName.
		IDefiningAttributesSet set = manager.getDefiningAttributes(null, object.getClass().getName());
		// A class that cannot be loaded here by its name gives an empty set: not supported then.
		if (set.isEmpty())
			throw new ConvertNotSupportedException();
		IDefiningAttributes daAttributes = (IDefiningAttributes) set.first();
		// CollectionManager adds exactly one attribute, the elements attribute, so index 0 is
		// always it.
		Attribute elementsAttr = (Attribute) daAttributes.getAttributes().get(0);
		ArrayInfo arrayInfo = new ArrayInfo();
		int loopIndex = 0;
		Iterator iter = collection.iterator();
		while(iter.hasNext()){
			Object current = iter.next();
			Attribute attribute = null;
			// A null element has no runtime class, so it takes the elements attribute's type,
			// java.lang.Object; other elements record their own class name, with dimension 0 in
			// both cases.
			if(current==null){
				attribute = new Attribute(elementsAttr.getDataType(),
									ELEMENT+"["+Integer.toString(loopIndex++)+"]",0 );//$NON-NLS-1$//$NON-NLS-2$
			}else{
				attribute = new Attribute(current.getClass().getName(),
						ELEMENT+"["+Integer.toString(loopIndex++)+"]",0 );//$NON-NLS-1$//$NON-NLS-2$
			}
			try{
				// Conversion recurses through the caller's converter; ConvertNotSupportedException
				// is not an error here, it just means the raw object is kept.
				IDefiningAttributes value = converter.convert(current);
				attribute.setValue(value);
			}catch(ConvertNotSupportedException e){
				attribute.setRawValue(current);
			}
			arrayInfo.add(attribute);
		}
		// An empty collection still sets a value: an ArrayInfo with no entries.
		elementsAttr.setValue(arrayInfo);
		return daAttributes;
	}

}

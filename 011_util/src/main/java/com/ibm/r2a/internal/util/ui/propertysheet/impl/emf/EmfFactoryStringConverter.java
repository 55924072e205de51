package com.ibm.r2a.internal.util.ui.propertysheet.impl.emf;

import com.ibm.r2a.internal.util.converter.StringConverter;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Delegates string conversion to the factory of the data type's own package, falling back to the
 * Ecore factory when that factory throws IllegalArgumentException.
 */
public class EmfFactoryStringConverter extends StringConverter {
	private EDataType type;
		
	public EmfFactoryStringConverter(EDataType type) {
		this.type = type;
	}

	/**
	 * Any exception other than IllegalArgumentException from the package factory propagates
	 * unchanged.
	 */
	public String toString(Object obj) {
		try {
			return type.getEPackage().getEFactoryInstance().convertToString(type, obj);
		} catch (IllegalArgumentException e) {
			// Fall back to the Ecore factory when the package factory rejects the type.
			return EcoreFactory.eINSTANCE.convertToString(type, obj);
		}
	}
	
	public Object fromString(String str) throws UnsupportedOperationException {
		try {
			return type.getEPackage().getEFactoryInstance().createFromString(type, str);
		} catch (IllegalArgumentException e) {
			// Fall back to the Ecore factory when the package factory rejects the type.
			return EcoreFactory.eINSTANCE.createFromString(type, str);
		}
	}

}

/*
 * Converts between enumeration values and the names of their EMF literals: toString scans the
 * literals for a matching instance, and fromString looks a literal up by name.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.emf;

import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.Iterator;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;

public class EmfEnumStringConverter extends StringConverter {
	private EEnum enum_;
	
	public EmfEnumStringConverter(EEnum eEnum) {
		enum_ = eEnum;
	}
	
	public String toString(Object obj) {
		for (Iterator it2 = enum_.getELiterals().iterator(); it2.hasNext();) {
			EEnumLiteral value = (EEnumLiteral) it2.next();
			// Compares against the literal's instance, not the literal object itself. A value that
			// matches no literal falls through to the exception below.
			if (value.getInstance().equals(obj)) {
				return value.getName();
			}
		}
	
		throw new IllegalArgumentException();
	}

	public Object fromString(String str) throws UnsupportedOperationException {
		return enum_.getEEnumLiteral(str).getInstance();
	}
}

/*
 * Describes java.util.BitSet values to the value-class framework as one definition holding a
 * single boolean attribute named bit, and converts a live BitSet into that definition. convert
 * replaces the attribute's value with an ArrayInfo of per-index boolean attributes built from the
 * BitSet. It fetches the attribute by index 0, so getDefiningAttributes must keep it first.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.util.ArrayList;
import java.util.BitSet;

public class BitSetManager implements IDefiningAttributesManager,
		IDefiningAttributesConverter {

	private final static String CLASSNAME = "java.util.BitSet"; //$NON-NLS-1$

	private final static String DISPLAY = "set bits"; //$NON-NLS-1$

	private final static String BIT = "bit"; //$NON-NLS-1$

	private final static String BOOLEAN = "boolean"; //$NON-NLS-1$

	public boolean canSupportClass(String classname, NXTLog log) {
		if (classname.equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributesSet getDefiningAttributes(String classname,
			NXTLog log) {
		DefiningAttributesSet set = new DefiningAttributesSet();
		DefiningAttributes att1 = new DefiningAttributes(classname, 1, DISPLAY,
				this);

		// This attribute passes 1 as its third argument, while the per-index entries built in
		// convert pass 0.
		att1.addAttribute(new Attribute(BOOLEAN, BIT, 1));
		set.add(att1);
		return set;
	}

	public boolean canConvertObject(Object obj, NXTLog log) {
		if (obj.getClass().getName().equals(CLASSNAME))
			return true;
		else
			return false;
	}

	public IDefiningAttributes convert(Object obj,
			IConvertToDefiningAttributes controller, NXTLog log)
			throws ConvertNotSupportedException {
		BitSet bitset = (BitSet) obj;
		IDefiningAttributes defatt = (IDefiningAttributes) this
				.getDefiningAttributes(CLASSNAME, log).first();
		ArrayList attlist = defatt.getAttributes();
		Attribute bitAttribute = (Attribute) attlist.get(0);

		// copy all the bit values to the defined attribute array
		ArrayInfo bits = new ArrayInfo();
		// The bound is size(), the bits of storage, not length(), so bits above the highest set
		// bit are listed too: storage of 64 bits with only bit 3 set gives bit[0] to bit[63], with
		// only bit[3] set to "true".
		for (int i = 0; i < bitset.size(); i++) {
			Attribute field = new Attribute(BOOLEAN, BIT + "[" + Integer.toString(i) //$NON-NLS-1$
					+ "]", 0); //$NON-NLS-1$
			if (bitset.get(i))
				field.setValue("true"); //$NON-NLS-1$
			else
				field.setValue("false"); //$NON-NLS-1$
			// Entries are added at index i in ascending order, so position in the ArrayInfo
			// matches the bit number in the entry's name.
			bits.add(i, field);
		}
		// The attribute's value becomes the ArrayInfo object itself, not a string.
		bitAttribute.setValue(bits);
		return (defatt);
	}
}

/*
 * Persists, restores and scores arrays for the value-class framework. persistOut writes the
 * array's runtime class name under the Class key, then each element under E. The two persistIn
 * methods read that name back, build an array through FtReflection and fill it, either by position
 * or by the E key. compare grades two Object arrays from 0 to 100 by their length difference and
 * by the per-element results of the supplied ICompareValueClass.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys.FtReflection;

public class ObjectArrayValue
	implements IManageValueClass {

	/**
	 * The JVM binary name of Object[], returned by getClassName; CANONICALNAME is the short name
	 * returned by getCanonicalName.
	 */
	private static final String CLASSNAME     = "[Ljava.lang.Object;";
	private static final String CANONICALNAME = ".objArray";
	/**
	 * CLASS keys the single entry holding the array's runtime class name, and ELEMENT labels each
	 * element; the named reader treats only ELEMENT items as elements.
	 */
	private static final String CLASS    = "Class";
	private static final String ELEMENT  = "E";
	
	/* (non-Javadoc)
	 * @see IManageValueClass#getCanonicalName()
	 */
	public String getCanonicalName() {
		return CANONICALNAME;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#getClassName()
	 */
	public String getClassName() {
		return CLASSNAME;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#persistOut(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager)
	 */
	public void persistOut(Object o, IPersistOut persist, IAuxiliaryDataManager auxData) {
		
		Object[] obj = (Object[]) o;
		int cnt = (obj != null) ? obj.length : 0;

		// The runtime class is recorded rather than Object[], so the readers get the actual array
		// type, such as a String[], to hand to FtReflection.
		persist.write(CLASS, o.getClass().getName());
			
		for (int ix = 0; ix < cnt; ix++)
		{
			persist.write(ELEMENT, obj[ix], true);
		}
	}

	public Object persistIn(IPersistIn persist, IAuxiliaryDataManager auxData) {
		/*
		 * 	we rely here on the ordering specified in the
		 *  persistOut to be matched by this constructor.
		 */
		int ix;
		// Item 0 must be the class name, and getItemCount includes it; a class name followed by
		// two elements gives three items, an array of length 2, and elements read from items 1 and
		// 2.
		String arrName = (String) persist.read(0);
		
		// item 0 is the array class name, the elements follow
		int cnt        = persist.getItemCount();
		// When only the class name is present there are no elements, so an empty array comes back
		// as null rather than as a zero-length array.
		if ( cnt <= 1) {
			return null;
		}

		Object array = FtReflection.invokeArrayConstructorExt(arrName, cnt -1);
		Class<?> type = array.getClass().getComponentType();
		// Reference component types use the generic read; each primitive component type uses its
		// matching typed read, so the values fit the primitive array.
		if (type == null || !type.isPrimitive()) {	
			Object[] arr = (Object[]) array;
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.read(ix);	
		} else if (type == (Integer.TYPE)) {
			int[] arr = (int[]) array;
			for (ix = 1; ix < cnt; ix++)	
				arr[ix-1] = persist.readInt(ix);
		} else if (type == (Long.TYPE)) {
			long[] arr = (long[]) array;		
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readLong(ix);
		} else if (type == (Boolean.TYPE)) {
			boolean[] arr = (boolean[]) array;	
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readBoolean(ix);
		} else if (type == (Byte.TYPE)) {
			byte[] arr = (byte[]) array;
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readByte(ix);
		} else if (type == (Character.TYPE)) {
			char[] arr = (char[]) array;	
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readChar(ix);	
		} else if (type == (Short.TYPE)) {
			short[] arr = (short[]) array;		
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readShort(ix);
		} else if (type == (Float.TYPE)) {
			float[] arr = (float[]) array;		
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readFloat(ix);
		} else if (type == (Double.TYPE)) {
			double[] arr = (double[]) array;	
			for (ix = 1; ix < cnt; ix++)
				arr[ix-1] = persist.readDouble(ix);	
		} else {
			throw new Error("ObjectArrayValue - Unspported Primitive type" +  type);	
		}
		return array;
	}

	public Object persistIn(IPersistInNamed persist,
			IAuxiliaryDataManager auxData) {
		/*
		 * 	we rely here on the ordering specified in the
		 *  persistOut to be matched by this constructor.
		 */
		int ix;
		// The class name is looked up by key, so its position among the items does not matter
		// here.
		String arrName = (String) persist.read(CLASS);
		int cnt        = (persist.getItemCount());
		if ( cnt <= 1) {
			return null;
		}

		// cnt also counts the Class item, so cnt - 1 is the number of E items expected.
		Object array = FtReflection.invokeArrayConstructorExt(arrName, cnt -1);
		Class<?> type = array.getClass().getComponentType();
		if (type == null || !type.isPrimitive()) {	
			Object[] arr = (Object[]) array;
			ix = 0;
			// Every item is scanned, and only items named E are stored, in order of appearance,
			// through the separate write index ix.
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.read(jx);
				}
			}
		} else if (type == (Integer.TYPE)) {
			int[] arr = (int[]) array;
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
				arr[ix++] = persist.readInt(jx);
				}
			}
		} else if (type == (Long.TYPE)) {
			long[] arr = (long[]) array;		
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readLong(jx);
				}
			}
		} else if (type == (Boolean.TYPE)) {
			boolean[] arr = (boolean[]) array;	
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readBoolean(jx);
				}
			}
		} else if (type == (Byte.TYPE)) {
			byte[] arr = (byte[]) array;
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readByte(jx);
				}
			}
		} else if (type == (Character.TYPE)) {
			char[] arr = (char[]) array;	
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readChar(jx);	
				}
			}
		} else if (type == (Short.TYPE)) {
			short[] arr = (short[]) array;		
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readShort(jx);
				}
			}
		} else if (type == (Float.TYPE)) {
			float[] arr = (float[]) array;		
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readFloat(jx);
				}
			}
		} else if (type == (Double.TYPE)) {
			double[] arr = (double[]) array;	
			ix = 0;
			for (int jx = 0; jx < cnt; jx++) {
				String key = persist.getName(jx);
				if (key.equals(ELEMENT)) {
					arr[ix++] = persist.readDouble(jx);	
				}
			}
		} else {
			throw new Error("ObjectArrayValue - Unspported Primitive type" +  type);	
		}
		return array;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#compare(java.lang.Object, java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass)
	 */
	public int compare(Object src, Object ref, ICompareValueClass compare)
		throws CompareNotSupportedException {
		
		Object[] srcArray = (Object[]) src;
		Object[] refArray = (Object[]) ref;
		
		if (srcArray == null || refArray == null)
		{
			// Two null arrays score 100; exactly one null scores 0.
			return (srcArray == refArray) ? 100 : 0;
		}
		
		int score = 100;
		int srcc  = srcArray.length;
		int refc  = refArray.length;
		int minc  = Math.min(srcc, refc);
		int maxc  = Math.max(srcc, refc);
		// This is the ceiling of 100 / maxc, so maxc deductions always reach at least 100: for
		// maxc = 3 the penalty is (100 + 2) / 3 = 34. With two empty arrays maxc is 0, the penalty
		// of 1 goes unused and the score stays 100.
		int penalty = (maxc > 0) ? ((100 + (maxc -1)) / maxc) : 1;
		int inc   = 0;
		
		if (srcc != refc) {
			/* 
			 * if we have say 4 elements in the src and 3 in the ref
			 * deduct about 25 points from the compare value for
			 * this case.
			 */
			inc = (maxc - minc);
			// Each missing element costs one penalty: 5 elements against 3 gives a penalty of 20
			// and a score of 100 - 40 = 60.
			score = 100 - (penalty * inc);
		}
				
		for (int ix = 0; ix < minc; ix++) {
			// Only an exact 100 from the element comparer counts as a match, and any partial score
			// costs a full penalty; 3 against 3 with one partial match gives 100 - 34 = 66.
			int pts = compare.compare(srcArray[ix], refArray[ix]);
			if (pts != 100) {
				score -= penalty;
			}
			// Once nothing is left to lose, the remaining pairs are not compared.
			if (score <= 0) {
				break;
			}
		}
		// Ceiling rounding can overshoot: three mismatches at 34 each give -2, which is clamped to
		// 0.
		if (score < 0) {
			score = 0;
		}
		return score;
	}

	public Object createValue(Object obj)
	{
		// No value is built here; every call returns null.
		return null;
	}
}

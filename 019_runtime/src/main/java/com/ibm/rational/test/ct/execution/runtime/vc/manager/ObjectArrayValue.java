package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.EmptyValue;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.FtReflection;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;

/**
 * Value Class Manager for Object arrays and all primitive arrays.
 * All primitive arrays that this VC manager can handle are normalized-ed into a corresponding
 * <code>ArrayList</code> - thus allowing for implementation of a couple of services for all of
 * arrays (including Object arrays) - such as compare and persistIn operation. 
 */

public class ObjectArrayValue implements IManageValueClass
{
	private final static String CLASSNAME = "[Ljava.lang.Object;";
	private final static String CANONICALNAME = ".objArray";

	private final static String CLASS = "Class";
	private final static String ELEMENT = "E";
	
	/* 
	 * Creates a array of objects value class.
	 * @param reader
	 * @param Auxiliary reader (unused)
	 * @return
	 */
	public Object persistIn(IPersistInNamed reader, IAuxiliaryDataManager auxReader, NXTLog logger) {
		String elementClassName = (String) reader.read(CLASS);
		int arrayFrameSize = reader.getItemCount();
		// A frame of one item or fewer holds only the class name, so it yields null rather than an
		// empty array.
		if(arrayFrameSize <= 1)
		{
			return null;
		}
		// one item of the frame holds the element class name
		int creationLength = arrayFrameSize - 1;

		// The array is built from the stored element class name, which may name a primitive type.
		Object returnArray = FtReflection.invokeArrayConstructorExt(elementClassName, creationLength, logger);
		int index = 0;
		
		Class returnArrayComponentType = returnArray.getClass().getComponentType();
		
		// For primitive type hold on to the variable
		if (returnArrayComponentType != null && returnArrayComponentType.isPrimitive())
		{
			// Get the primitive types
			if (returnArrayComponentType == Integer.TYPE) {
				int [] newIntArray = (int[])returnArray;
				// Only items named E are stored, in frame order; the Class item is skipped, so
				// index runs one behind j.
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newIntArray[index++] = reader.readInt(j);
				}
				return newIntArray;
			} else if (returnArrayComponentType == Long.TYPE) {
				long [] newLongArray = (long[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newLongArray[index++] = reader.readLong(j);
				}
				return newLongArray;
			} else if (returnArrayComponentType == Boolean.TYPE) {
				boolean [] newBooleanArray = (boolean[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newBooleanArray[index++] = reader.readBoolean(j);
				}
				return newBooleanArray;
			} else if (returnArrayComponentType == Byte.TYPE) {
				byte [] newByteArray = (byte[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newByteArray[index++] = reader.readByte(j);
				}
				return newByteArray;
			} else if (returnArrayComponentType == Character.TYPE) {
				char [] newCharArray = (char[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newCharArray[index++] = reader.readChar(j);
				}
				return newCharArray;
			} else if (returnArrayComponentType == Short.TYPE) {
				short [] newShortArray = (short[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newShortArray[index++] = reader.readShort(j);
				}
				return newShortArray;
			} else if (returnArrayComponentType == Float.TYPE) {
				float [] newFloatArray = (float[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newFloatArray[index++] = reader.readFloat(j);
				}
				return newFloatArray;
			} else if (returnArrayComponentType == Double.TYPE) {
				double [] newDoubleArray = (double[])returnArray;
				for (int j = 0; j < arrayFrameSize; j++) {
					String name = reader.getName(j);
					if (name.equals(ELEMENT))
						newDoubleArray[index++] = reader.readDouble(j);
				}
				return newDoubleArray;
			} else
				// Error if we don't get a valid primitive type
				throw new Error("ObjectArrayValue - Unspported Primitive type" + returnArrayComponentType);
		} else {		// Create our array of objects
			Object[] newObjArray = (Object[])returnArray;
	
			// For each element to add to the array
			for (int j = 0; j < arrayFrameSize; j++)
			{
				String name = reader.getName(j);
				if (name.equals(ELEMENT))
				newObjArray[index++] = reader.read(j);
			}
			return newObjArray;
		}
	}
	


    /*
	 * Helper function that allows for unique compare operation for all primitive arrays (including Onbject arrays),
	 * Method creates an ArrayList whose elements are the elements of the passed-in object.
	 * Object must be of one of the primitive arrays' (or Object[]) types.
	 * theArray - object (primitive array) to normalize.
	 */
	private ArrayList normalize(Object theArray) {
		// Returns null for null or non-array input, which compare treats as a null side.
		if (theArray == null) return null;
		Class clazz = theArray.getClass();
		if (!clazz.isArray()) return null;
		if (clazz.getComponentType().isPrimitive()) {
			if (theArray instanceof boolean[]) {
				boolean[] rightArray = (boolean[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Boolean(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof byte[]) {
				byte[] rightArray = (byte[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Byte(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof char[]) {
				char[] rightArray = (char[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Character(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof short[]) {
				short[] rightArray = (short[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Short(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof int[]) {
				int[] rightArray = (int[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Integer(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof long[]) {
				long[] rightArray = (long[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Long(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof float[]) {
				float[] rightArray = (float[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Float(rightArray[i]));
				}
				return rightList;
			}
			else if (theArray instanceof double[]) {
				double[] rightArray = (double[]) theArray;
				int rightLength = rightArray.length;
		
				ArrayList rightList = new ArrayList(rightLength);
				for (int i = 0; i < rightLength; i++) {
					rightList.add(new Double(rightArray[i]));
				}
				return rightList;
			}
		}
		// must be an object array
		Object[] rightArray = (Object[]) theArray;
		int rightLength = rightArray.length;

		ArrayList rightList = new ArrayList(rightLength);
		for (int i = 0; i < rightLength; i++) {
			rightList.add(rightArray[i]);
		}
		return rightList;
	}
	
	/* 
	 * Compares two object, using their VC Manager.
	 * 
	 * @param leftO
	 * @param rightO
	 * @param comparator
	 * @param model
	 * @param logger
	 * @param inverted
	 */
	public void compare(Object leftO, Object rightO,
			ICompareValueClass comparator, IModelElement modelRoot,
			NXTLog logger, boolean inverted)
			throws CompareNotSupportedException {
		
		ArrayList leftList = normalize(leftO);
		ArrayList rightList = normalize(rightO);
		
		String leftRepresentation = RegisteredManager.toString(leftO);
		String rightRepresentation = RegisteredManager.toString(rightO);
		
		SimpleCheckValue value = new SimpleCheckValue(leftRepresentation, rightRepresentation);
		// When either side is null or not an array, it passes only if both normalize to null.
		if (leftList == null || rightList == null) {
			value.setPassed(comparator.XOR(inverted, leftList == rightList));
			logger.logValue(value);
			return;
		}
		
		// With an array model, elements are compared one by one, each through the model's element;
		// lists of different lengths fail at once, and the count follows the shorter of the lists
		// and the model.
		if (modelRoot instanceof ArrayInfo) {
			if (leftList.size() != rightList.size()) {
				value.setPassed(comparator.XOR(inverted, false));
				logger.logValue(value);
				return;
			}
			ArrayInfo mm = (ArrayInfo) modelRoot;
			int count = Math.min(leftList.size(), mm.size());
			
			logger.startComplexObject(value);
			
			for (int i = 0 ; i < count; i++) {
				Object oo = mm.get(i);
				
				// A null model entry marks an element left out of the check; it is logged as
				// empty.
				if (oo == null) {
					logger.logValue(new EmptyValue());
					continue;
				}
				
				if (!(oo instanceof IModelElement)) {
					// should not occur
					logger.logError("bad model kind");
				}
				
				// The cast runs even after the bad model kind error, so a non-Attribute throws
				// here.
				Attribute first = (Attribute) oo;
				IModelElement modelN = first;
				Object modeO = first.getValue();
				
				// A nested array or bean model steers the element comparison; otherwise the
				// attribute itself is the leaf model.
				if (modeO instanceof ArrayInfo) {
					modelN = (ArrayInfo) modeO;
				} else if (modeO instanceof DefiningAttributes) {
					modelN = (DefiningAttributes) modeO;
				} else {  // essentially the leaf object for which normal attribute comparison is done.
					modelN = first;
				}
				
				Object leftN = leftList.get(i);
				Object rightN = rightList.get(i);
				
				comparator.compare(leftN, rightN, modelN, logger, inverted);
			}
			logger.exitComplexObject();
		}
		else if (modelRoot instanceof Attribute) {  // essentially the leaf object for which normal attribute comparison is done.
			// A leaf model compares the whole lists with List.equals, element by element.
			value.setPassed(comparator.XOR(inverted, leftList.equals(rightList)));
			logger.logValue(value);
		} else {
			// should not occur!
			logger.logError("bad model kind");
		}
			
		
	}

	/* 
	 * No copy is created for arrays; always returns null.
	 * 
	 * @param orig
	 */
	public Object createValue(Object orig) {
		return null;
	}

	/* 
	 * This has to be unique for each persistant object
	 */
	public String getCanonicalName() {
		return CANONICALNAME;
	}

	/*
	 * Returns the class name of Object arrays.
	 */
	public String getClassName() {
		return CLASSNAME;
	}

	
}

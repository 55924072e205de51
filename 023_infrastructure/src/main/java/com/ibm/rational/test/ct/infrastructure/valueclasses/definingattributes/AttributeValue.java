/*
 * Value-class manager for Attribute: it persists, restores, clones and compares Attribute objects.
 * persistOut writes seven fields in a fixed order. The two persistIn overloads rebuild the object
 * either by position in that same order or by field name. compare returns 100 for a match and 0
 * otherwise, choosing a strategy by value type and compare mode. For one-dimensional
 * order-independent arrays it reorders the right-hand array in place so matched items line up with
 * the left.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

public class AttributeValue implements IManageValueClass {
    /**
     * Fully qualified name of the managed class, returned by getClassName.
     */
    private static final String THISCLASSNAME = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute";
    private static final String CANONICALNAME = ".Attribute";
    private static final String DATATYPE =  "DataType";
    private static final String ORIGINALDATATYPE =  "OriginalDataType";
    private static final String COMPAREMODE = "CompareMode";
    private static final String ARRAY =   "Array";
    /**
     * Field names read by the named persistIn. persistOut writes the same texts as literals, so
     * the two must stay equal.
     */
    private static final String NAME =    "NAME";
    private static final String ORIGINALNAME =    "OriginalName";
    private static final String VALUE =   "VALUE";

    public AttributeValue()
    {}

    public void persistOut(Object value, IPersistOut persistOut, IAuxiliaryDataManager auxiliaryDataManager)
    {
        Attribute theObj = (Attribute)value;
        // Every field is written even when null, so a positional reader always finds all seven.
        boolean mustPersist = true;
        persistOut.write("DataType",theObj.getDataType(), mustPersist);
        persistOut.write("OriginalDataType",theObj.getOriginalDataType(), mustPersist);
        
        persistOut.write("CompareMode", theObj.getCompareMode(), mustPersist);
        persistOut.write("Array", theObj.getArrayDimension(), mustPersist);
        persistOut.write("NAME", theObj.getName(), mustPersist);          
        persistOut.write("OriginalName", theObj.getOriginalName(), mustPersist); 
        persistOut.write("VALUE", theObj.getValue(), mustPersist);           
    }

    public Object persistIn(IPersistIn persistIn, IAuxiliaryDataManager auxiliaryDataManager)
    {
        // The seven fields are read by the indices 0 to 6 in the order persistOut writes them.
        String sDataType = (String)persistIn.read(0);
        String sOriginalDataType = (String)persistIn.read(1);
        int iCompareMode = persistIn.readInt(2);
        int iArrayDim = persistIn.readInt(3);
        String sName = (String)persistIn.read(4);
        String sOriginalName = (String)persistIn.read(5);
        Object oVal = persistIn.read(6);

        Attribute created = null;
        // The object is built from the original type and name, then overwritten with the current
        // ones, so both pairs survive a round trip. Only one dimension is stored, so the original
        // dimension comes back equal to the current one.
        created = new Attribute(sOriginalDataType, sOriginalName, iArrayDim);
        created.setName(sName);
        created.setDataType(sDataType);
        if (oVal != null)
        {
            try
            {
                // A value of any other type reaches the String cast and throws ClassCastException.
                // That exception is caught and makes the whole result null.
                if (oVal instanceof IDefiningAttributes)
                    created.setValue((IDefiningAttributes)oVal);
                else
                if (oVal instanceof ArrayInfo)
                    created.setValue((ArrayInfo)oVal);
                else
                    created.setValue((String)oVal);
            }
            catch (Exception exc)
            {
                created = null;
            }
        }
        // The compare mode is applied last, and only when the value was accepted.
        if (created != null)
            created.setCompareMode(iCompareMode);
        return created;
    }
    public Object persistIn(IPersistInNamed persistInNamed, IAuxiliaryDataManager auxiliaryDataManager)
    {
        String sDataType = (String)persistInNamed.read(DATATYPE);
        String sOriginalDataType = (String)persistInNamed.read(ORIGINALDATATYPE);
        int iCompareMode = persistInNamed.readInt(COMPAREMODE);
        int iArrayDim = persistInNamed.readInt(ARRAY);
        String sName = (String)persistInNamed.read(NAME);
        String sOriginalName = (String)persistInNamed.read(ORIGINALNAME);
        Object oVal = persistInNamed.read(VALUE);

        Attribute created = null;
        // Rebuilds the Attribute the same way as the positional overload, but reads each field by
        // name instead of by index.
        created = new Attribute(sOriginalDataType, sOriginalName, iArrayDim);
        created.setName(sName);
        created.setDataType(sDataType);
        if (oVal != null)
        {
            try
            {
                if (oVal instanceof IDefiningAttributes)
                    created.setValue((IDefiningAttributes)oVal);
                else
                if (oVal instanceof ArrayInfo)
                    created.setValue((ArrayInfo)oVal);
                else
                    created.setValue((String)oVal);
            }
            catch (Exception exc)
            {
                created = null;
            }
        }
        if (created != null)
            created.setCompareMode(iCompareMode);
        return created;
    }

    public int compare(Object aLeft, Object aRight, ICompareValueClass comparator) throws CompareNotSupportedException
    {
        Attribute left = (Attribute)aLeft;
        Attribute right = (Attribute)aRight;

        // Attributes with a different data type or dimension never match, and the mode and value
        // checks run only after this check passes.
        if (left.getDataType().equals(right.getDataType()) && left.getArrayDimension() == right.getArrayDimension())
        {
            // Only the left operand's compare mode is consulted, never the right's.
            if (left.getCompareMode() == Attribute.COMPARE_DONT_COMPARE)
                return 100;
            if (left.getValue() instanceof String)
            {
                if (!(right.getValue() instanceof String))
                    return 0;
                // This mode changes only string comparison: "ABC" against "abc" gives 100 here and
                // 0 under the default mode.
                if (left.getCompareMode() == Attribute.COMPARE_CASEINSENSITIVE)
                    if (((String)left.getValue()).compareToIgnoreCase((String)right.getValue()) == 0)
                        return 100;
                    else
                        return 0;
                if (left.getValue().equals(right.getValue()))
                    return 100;
                else
                    return 0;
            }
            if (left.getValue() instanceof IDefiningAttributes)
                return comparator.compare(left.getValue(), right.getValue());
            if (left.getValue() instanceof ArrayInfo)
            {
                if (!(right.getValue() instanceof ArrayInfo))
                    return 0;
                // Order-independent matching applies only to one-dimensional arrays. Deeper arrays
                // go to the comparator in element order.
                if (left.getCompareMode() == Attribute.COMPARE_ORDER_INDEPENDENT && left.getArrayDimension() == 1)
                    return compareVectorOrderIndependent((ArrayInfo)left.getValue(), (ArrayInfo)right.getValue(), comparator);
                else
                    return comparator.compare(left.getValue(), right.getValue());
            }
            // Two null values count as a match, while a null left against a non-null right gives
            // 0.
            if (left.getValue() == null)
            {
                if (right.getValue() == null)
                    return 100;
                else
                    return 0;
            }
            // Other value types: the outcome of the comparison replaces both values
            if (comparator.compare(left.getValue(), right.getValue()) == 100)
            {
                right.setValue(".equals comparison was successful.");
                left.setValue(".equals comparison was successful.");
                return 100;
            }
            else
            {
                right.setValue(".equals comparison failed.");
                left.setValue(".equals comparison failed.");
            }
        }
        return 0;
    }

    /**
     * Items are matched greedily. For each left index, the right array is searched from that index
     * onward, and a match is moved to the same index, so the matched prefix of the right array
     * mirrors the left. With left [a,b,c] and right [c,a,b]: a is found at 1 and moved to 0,
     * giving [a,c,b]; b is found at 2 and moved to 1, giving [a,b,c]; c then matches in place, and
     * the result is 100. The right array is changed in place.
     */
    private int compareVectorOrderIndependent(ArrayInfo leftArray, ArrayInfo rightArray, ICompareValueClass comparator) throws CompareNotSupportedException
    {
        String sResult = "";
        int iResult = 100;
        boolean bMatch = false;

        // Arrays of different length fail at once, before any item is moved.
        if (rightArray.size() != leftArray.size())
            return 0;
        for (int indLeft = 0; indLeft < leftArray.size(); indLeft++)
        {
            Object itemLeft = leftArray.get(indLeft);
            bMatch = false;
            for (int indRight = indLeft; indRight < rightArray.size(); indRight++)
            {
                Object itemRight = rightArray.get(indRight);
                if (itemLeft instanceof Attribute)
                {
                    if (comparator.compare(itemLeft, itemRight) == 100)
                    {
                        bMatch = true;
                        rightArray.remove(indRight);
                        // An Attribute item is moved unchanged. Any other matched item is replaced
                        // in the right array by the success message.
                        rightArray.add(indLeft, itemRight);
                        bMatch = true;
                        break;
                    }
                } else
                if (comparator.compare(itemLeft, itemRight) == 100)
                {
                    sResult = ".equals comparison was successful.";
                    itemLeft = sResult;
                    rightArray.remove(indRight);
                    rightArray.add(indLeft, sResult);
                    bMatch = true;
                    break;
                }
            }

            // An unmatched item sets the result to 0, but the loop goes on, so later items are
            // still matched and moved.
            if (!bMatch)
            {
                iResult = 0;
                if (!(itemLeft instanceof String) && !(itemLeft instanceof IDefiningAttributes) && !(itemLeft instanceof ArrayInfo))
                    sResult = ".equals comparison did not find a match.";
            }
        }

        return iResult;
    }
    /**
     * Returns a deep copy of the given Attribute, or null if cloning throws
     * CloneNotSupportedException.
     */
    public Object createValue(Object oType)
    {
        Attribute initObj = (Attribute)oType;
        try
        {
            return initObj.clone();
        }
        catch (CloneNotSupportedException exc) { }
        return null;
    }

    public String getCanonicalName()
    {
        return ".Attribute";
    }

    public String getClassName()
    {
        return "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute";
    }
}

/*
 * Holds one named, typed field of a defining object together with its value, and turns it into
 * Java source lines. The constructor keeps a second copy of the type, name and dimension, so
 * callers can change them and later restore the originals. The value is null, a String of source
 * text, a nested defining-attributes object or an ArrayInfo of further Attributes. clone copies
 * the value deeply through copyValue, and getCode picks its generation path by the value's runtime
 * type.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

public class Attribute
    implements Cloneable, IAttributeCodeFactory
{

    /**
     * Compare modes read by AttributeValue.compare, which tests the stored mode with ==, so a
     * combined value matches none of the special modes.
     */
    public static final int COMPARE_DEFAULT = 0;
    public static final int COMPARE_DONT_COMPARE = 1;
    public static final int COMPARE_ORDER_INDEPENDENT = 2;
    public static final int COMPARE_CASEINSENSITIVE = 4;
    private String m_sDataType;
    /**
     * The original copies are set only in the constructor, and each restore method copies one of
     * them back over the current field.
     */
    private String m_sOriginalDataType;
    private int m_iDimension;
    private int m_iOrignalDimension;
    private int m_iCompare;
    private String m_sName;
    private String m_sOriginalName;
    private Object m_oValue;

    public Attribute(String sDataType, String sName, int iArrayDimension)
    {
        m_sDataType = null;
        m_sOriginalDataType = null;
        m_iDimension = 0;
        m_iOrignalDimension = 0;
        m_iCompare = 0;
        m_sName = null;
        m_sOriginalName = null;
        m_oValue = null;
        m_sDataType = sDataType;
        m_sOriginalDataType = sDataType;
        m_sName = sName;
        m_sOriginalName = sName;
        m_iDimension = iArrayDimension;
        m_iOrignalDimension = iArrayDimension;
    }

    public String getDataType()
    {
        return m_sDataType;
    }

    public void setDataType(String sDT)
    {
        m_sDataType = sDT;
    }

    public int getArrayDimension()
    {
        return m_iDimension;
    }

    public void setArrayDimension(int iArrayDimension)
    {
        m_iDimension = iArrayDimension;
    }

    public Object getValue()
    {
        return m_oValue;
    }

    public void setValue(IDefiningAttributes oType)
    {
        m_oValue = oType;
    }

    public void setValue(String strVal)
    {
        m_oValue = strVal;
    }

    public void setValue(ArrayInfo vArrayOfVal)
    {
        m_oValue = vArrayOfVal;
    }

    public String getName()
    {
        return m_sName;
    }

    public void setName(String sName)
    {
        m_sName = sName;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone already copies every field, including the original dimension and compare
        // mode. The key step is replacing the value with copyValue's copy.
        Attribute att = (Attribute)super.clone();
        att.m_iDimension = m_iDimension;
        att.m_sDataType = m_sDataType;
        att.m_sOriginalDataType = m_sOriginalDataType;
        att.m_sName = m_sName;
        att.m_sOriginalName = m_sOriginalName;
        att.m_oValue = copyValue(m_oValue);
        return att;
    }

    /**
     * A String gets a new instance, and defining objects and Attributes are cloned. An ArrayInfo
     * is rebuilt element by element through this method, so nested arrays are copied at every
     * level. Any other object is shared with the clone.
     */
    private Object copyValue(Object o)
        throws CloneNotSupportedException
    {
        Object oClone = null;
        if (o == null)
            oClone = null;
        else
        if (o instanceof String)
            oClone = new String((String)o);
        else
        if (o instanceof IDefiningAttributes)
            oClone = ((IDefiningAttributes)o).clone();
        else
        if (o instanceof Attribute)
            oClone = ((Attribute)o).clone();
        else
        if (o instanceof ArrayInfo)
        {
            oClone = new ArrayInfo();
            for (int is = 0; is < ((ArrayInfo)o).size(); is++)
                ((ArrayInfo)oClone).add(copyValue(((ArrayInfo)o).get(is)));

        } else
        {
            oClone = o;
        }
        return oClone;
    }

    public void clearValue()
    {
        m_oValue = null;
    }

    public void restoreOriginalName()
    {
        m_sName = m_sOriginalName;
    }

    public String getOriginalName()
    {
        return m_sOriginalName;
    }

    public void restoreOriginalDataType()
    {
        m_sDataType = m_sOriginalDataType;
    }

    public String getOriginalDataType()
    {
        return m_sOriginalDataType;
    }

    public void restoreOriginalDimension()
    {
        m_iDimension = m_iOrignalDimension;
    }

    public int getOriginalDimension()
    {
        return m_iOrignalDimension;
    }

    public void setCompareMode(int iCompare)
    {
        m_iCompare = iCompare;
    }

    public int getCompareMode()
    {
        return m_iCompare;
    }

    /**
     * Stores a runtime value as source text. The String abc becomes "abc" with quotes, null
     * becomes the four-letter text null, and other objects are kept as they are.
     */
    public void setRawValue(Object oValue)
    {
        if (oValue instanceof String)
            m_oValue = (new StringBuffer()).append("\"").append(oValue).append("\"").toString();
        else
        if (oValue == null)
            m_oValue = "null";
        else
            m_oValue = oValue;
    }

    /**
     * In every branch, definingObjectDataType is written as the assignment target, and
     * bAddDataType decides whether a declaration type is prefixed.
     */
    public String[] getCode(String definingObjectDataType, boolean bAddDataType)
    {
        String curCode[] = null;
        if (getValue() instanceof ArrayInfo)
        {
            ArrayInfo arrayVal = (ArrayInfo)getValue();
            curCode = arrayVal.getCode(getDataType(), getArrayDimension(), definingObjectDataType, bAddDataType);
        } else
        if (getValue() instanceof IDefiningAttributes)
        {
            IDefiningAttributes dobj = (IDefiningAttributes)getValue();
            IDefiningAttributesCodeFactory idaGen = (IDefiningAttributesCodeFactory)dobj.getManager();
            curCode = idaGen.getCode(dobj, definingObjectDataType, null);
            // Only the first line of the factory's output gets the type prefix, so that line is
            // taken to start the statement.
            if (bAddDataType)
                curCode[0] = (new StringBuffer()).append(getDataType()).append(" ").append(curCode[0]).toString();
        } else
        {
            // Any value that is neither an ArrayInfo nor a defining object is cast to String, so
            // it must be a String or null.
            String strValue = (String)getValue();
            curCode = new String[1];
            curCode[0] = "";
            if (bAddDataType)
            {
                curCode[0] = getDataType();
                for (int i = 0; i < getArrayDimension(); i++)
                    curCode[0] = (new StringBuffer()).append(curCode[0]).append("[]").toString();

            }
            // With type "int", dimension 1, target "x" and value "{1,2}", the line is "int[] x =
            // {1,2};". With no value it becomes "int[] x;" when declaring, and the empty string
            // otherwise.
            if (strValue != null && !strValue.equals(""))
            {
                if (bAddDataType)
                    curCode[0] = (new StringBuffer()).append(curCode[0]).append(" ").toString();
                curCode[0] = (new StringBuffer()).append(curCode[0]).append(definingObjectDataType).append(" = ").append(strValue).append(";").toString();
            } else
            if (bAddDataType)
                curCode[0] = (new StringBuffer()).append(curCode[0]).append(" ").append(definingObjectDataType).append(";").toString();
        }
        return curCode;
    }
}

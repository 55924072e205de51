/*
 * Holds one named, typed attribute of a model: data type, array dimension, name, compare-mode
 * flags and a value that may be a string, a nested defining model, an ArrayInfo or another object.
 * Type, name and dimension keep their constructor values as originals, so callers can change them
 * and later restore them with the restore methods. clone copies the value through copyValue, which
 * recurses into ArrayInfo elements and clones strings and nested models.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;

/** The class that represents an attribute that is part of a Verify object.
 */

public class Attribute implements Cloneable, IModelElement
{
    // Compare mode flags.
    public static final int COMPARE_DEFAULT = 0;
    /**
     * AttributeValue tests the mode with ==, so each of these flags takes effect only when it is
     * the whole mode value, not as one bit of a combination.
     */
    public static final int COMPARE_DONT_COMPARE = 0x01;
    public static final int COMPARE_ORDER_INDEPENDENT = 0x02;
    public static final int COMPARE_CASEINSENSITIVE = 0x04;
    private int m_iCompare = 0;

	private String  m_sDataType   = null;
	private String  m_sOriginalDataType   = null;
	private int     m_iDimension  = 0;
	private int 	m_iOrignalDimension = 0;
	private String  m_sName = null;
	private String  m_sOriginalName = null;
	private Object  m_oValue = null;

	/**
	 * Current and original copies of type, name and dimension both start from the arguments; only
	 * the current copies have setters.
	 */
	public Attribute	(String	a_sDataType, String	a_sName ,int a_iDimension)
	{
		m_sDataType  = a_sDataType;
		m_sOriginalDataType = a_sDataType;
		m_sName = a_sName;
		m_sOriginalName = a_sName;
		m_iDimension = a_iDimension;
		m_iOrignalDimension = a_iDimension;
	}


    /** Get the type of data of the attribute, or the leaf type of array */
	public String	getDataType	()
	{
		return	m_sDataType;
	}

    /** Set the type of data of the attribute, or the leaf type of array */
	public void	setDataType	(String	a_sDataType)
	{
		m_sDataType = a_sDataType;
	}

	public int		getArrayDimension	()
	{
		return	m_iDimension;
	}


	public void		setArrayDimension	(int a_iDimension)
	{
		m_iDimension = a_iDimension;
	}


	public Object	getValue	()
	{
		return	m_oValue;
	}

	/**
	 * The typed setters limit the value to a defining model, a string or an ArrayInfo; setRawValue
	 * accepts any object.
	 */
	public void		setValue	(IDefiningAttributes a_oValue)
	{
		m_oValue = a_oValue;
	}

	public void		setValue	(String	a_oValue)
	{
		m_oValue = a_oValue;
	}
    
    public void		setValue (ArrayInfo	a_oValue)
	{
		m_oValue = a_oValue;
	}

	public String	getName	()
	{
		return	m_sName ;
	}


	public void		setName	(String	a_sValue)
	{
		m_sName = a_sValue;
	}

	public Object	clone	() throws CloneNotSupportedException	
	{
		// super.clone already copies every field, including the compare mode and original
		// dimension; the value is then replaced by a copy so the clone does not share it.
		Attribute a = (Attribute)super.clone();
		a.m_iDimension = this.m_iDimension;
		a.m_sDataType = this.m_sDataType;
		a.m_sOriginalDataType = this.m_sOriginalDataType;
		a.m_sName = this.m_sName;
		a.m_sOriginalName = this.m_sOriginalName;
		a.m_oValue  = copyValue(m_oValue);
		return	a;	
	}
	
	private Object copyValue	(Object	a_oValue) throws CloneNotSupportedException	
	{
		Object result = null;
		if (a_oValue == null)
		{
			result = null;
		}
		else
		{
			if (a_oValue instanceof String)
			{
				// new String gives a distinct String object with the same characters.
				result = new String((String)a_oValue);
			}
			else if (a_oValue instanceof IDefiningAttributes)
			{
				// Nested models are copied by their own clone.
				result = (((IDefiningAttributes)a_oValue).clone());
			}
			else if (a_oValue instanceof Attribute)
			{
				result = (((Attribute)a_oValue).clone());
			}		
	        else if (a_oValue instanceof ArrayInfo)
	        {
	            //clone array
	            result = new ArrayInfo();
	            
	            // Each element goes through copyValue again, so nesting is copied at every depth:
	            // an ArrayInfo holding two ArrayInfos yields three new ArrayInfo objects.
	            for (int i = 0; i < ((ArrayInfo) a_oValue).size(); i++)
	            {
	                ((ArrayInfo)result).add(copyValue(((ArrayInfo) a_oValue).get(i)));
	            }
	        }
			else
			{
				// Values of any other type are shared between original and clone.
				result = a_oValue;
			}
		}
		return	result;
	}

     public void clearValue()
    {
        this.m_oValue = null;
    }
     
	public void restoreOriginalName()
    {
        this.m_sName = m_sOriginalName;
    }
    
    public String getOriginalName()
    {
    	return m_sOriginalName;
    }

    public void restoreOriginalDataType()
    {
        this.m_sDataType = m_sOriginalDataType;
    }
    
    public String getOriginalDataType()
    {
    	return m_sOriginalDataType;
    }

    public void restoreOriginalDimension()
    {
        this.m_iDimension = m_iOrignalDimension;
    }
    
    public int getOriginalDimension()
    {
    	return m_iOrignalDimension;
    }
    
    public void setCompareMode(int mode) 
    {
    	m_iCompare = mode;
    }
    
    public int getCompareMode()
    {
    	return m_iCompare;
    }

    /**
     * Strings are stored wrapped in double quotes and null as the text null, so setRawValue("abc")
     * stores "\"abc\"" while setRawValue(null) stores the unquoted text null; other objects are
     * stored as they are.
     */
    public void setRawValue(Object val)
    {

        if (val instanceof String) {
            m_oValue = "\"" + val + "\"";
        }
        else if (val == null)
        {   
            m_oValue = "null";
       } else 
        m_oValue = val;

    }
}

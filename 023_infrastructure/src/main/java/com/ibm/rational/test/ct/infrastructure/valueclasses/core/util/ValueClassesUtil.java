/*
 * Static helpers that find value-class pieces and convert them to and from XML text. The lookups
 * walk a defining-attributes set or an attribute list. Each returns the first entry that matches a
 * name, and for attributes also a Java type string parsed through JDT Signature, or null. The XML
 * helpers share one lazily created XmlPersist and turn every failure into a null result.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys.XmlPersist;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

public class ValueClassesUtil {
    /**
     * Shared persister, created on the first getXMLPersist call and reused by every later call.
     */
    private static XmlPersist m_xmlPersist;

    public ValueClassesUtil()
    {}

    /**
     * Entries are matched by toString(), not by a name getter. The first equal entry wins, and a
     * null set, a null name or no match returns null.
     */
    public static IDefiningAttributes getDefiningAttributesFromSet(IDefiningAttributesSet defSet, String sName)
    {
        if (defSet == null || sName == null)
            return null;
        Iterator it = defSet.iterator();
        while (it.hasNext()) 
        {
            IDefiningAttributes tempDef = (IDefiningAttributes)it.next();
            if (sName.equals(tempDef.toString()))
                return tempDef;
        }
        return null;
    }

    public static Attribute getAttributeFromDefiningAttributes(IDefiningAttributes iDef, String sName, String sDT)
    {
        if (iDef == null || sName == null)
            return null;
        ArrayList attributes = iDef.getAttributes();
        // sDT is a source type name. For example "int[][]" becomes signature "[[I", whose element
        // type reads back as "int" with array count 2, so only an attribute with data type "int"
        // and dimension 2 can match.
        String sSig = Signature.createTypeSignature(sDT, false);
        String sArgType = Signature.toString(Signature.getElementType(sSig));
        int iArrayDim = Signature.getArrayCount(sSig);
        Attribute temp;
        for (Iterator it = attributes.iterator(); it.hasNext();)
        {
            temp = (Attribute)it.next();
            // Name, element type and dimension must all be equal, and the first attribute in list
            // order that satisfies them is returned.
            if (sName.equals(temp.getName()) && sArgType.equals(temp.getDataType()) && iArrayDim == temp.getArrayDimension())
            {
                return temp;
            }
        }
        return null;

    }

    /**
     * Uses the same matching as getAttributeFromDefiningAttributes, but runs over the elements of
     * an ArrayInfo, each cast to Attribute.
     */
    public static Attribute getAttributeFromArrayInfo(ArrayInfo arrayInfo, String sName, String sDT)
    {
        if (arrayInfo == null || sName == null)
            return null;
        String sSig = Signature.createTypeSignature(sDT, false);
        String sArgType = Signature.toString(Signature.getElementType(sSig));
        int iArrayDim = Signature.getArrayCount(sSig);
        Attribute temp;
        for (Iterator it = arrayInfo.listIterator(); it.hasNext();)
        {
            temp = (Attribute)it.next();
            if (sName.equals(temp.getName()) && sArgType.equals(temp.getDataType()) && iArrayDim == temp.getArrayDimension())
            {
                return temp;
            }
        }
        return null;

    }

    public static XmlPersist getXMLPersist()
    {
        if (m_xmlPersist == null)
        {
            m_xmlPersist = new XmlPersist();
        }
        return m_xmlPersist;
    }


    public static Object persistObjectFromString(String xmlString)
    {
        if (xmlString != null)
        {
            Object persistObj = null;
            try
            {
                // Any exception thrown while parsing gives null, so a caller cannot tell bad XML
                // from a null input.
                persistObj = getXMLPersist().persistInFromString(xmlString, null);
            }
            catch (Exception e)
            {
                return null;
            }
            return persistObj;
        }
        return null;

    }

    public static String persistStringFromObject(Object persistObject)
    {
        if (persistObject != null)
        {
            try
            {
                String xmlString = new String();
                // Only these three types are serialized. Any other non-null object falls through
                // and returns the empty string, while a null object or a persistence exception
                // returns null.
                if (persistObject instanceof IDefiningAttributes)
                {
                    xmlString = getXMLPersist().persistOutToString(persistObject, null, true);
                }
                else if (persistObject instanceof ArrayInfo)
                {
                    xmlString = getXMLPersist().persistOutToString(persistObject, null, true);
                }
                else if (persistObject instanceof Attribute)
                {
                    xmlString = getXMLPersist().persistOutToString(persistObject, null, true);
                }
                return xmlString;
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return null;
    }

}

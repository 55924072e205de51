package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

/**
 * A manager for the java.lang.Byte wrapper class.
 */
public class ByteManager
    implements IDefiningAttributesManager,
               IDefiningAttributesCodeFactory,
               IDefiningAttributesConverter
{
    // Class name
    private static final String CLASSNAME = "java.lang.Byte"; //$NON-NLS-1$

    // Displayable name
    private static final String DISPLAY = ValueclassesPlugin.getString("BYTE_MGR_DISPLAY_TXT"); //$NON-NLS-1$

    // Attribute name
    private static final String VALUE = ValueclassesPlugin.getString("BYTE_MGR_VALUE_TXT"); //$NON-NLS-1$

    // Attribute type
    private static final String BYTE = "byte"; //$NON-NLS-1$

    /**
     * Returns true if this manager can manage the specified object type
     * 
     * @param project The Eclipse project in which to find the class
     * @param className The name of the class of the objects that this converter can
     *        produce attributes for
     * @return True if this manger can provide defining attributes for this class false otherwise
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(org.eclipse.jdt.core.IJavaProject,java.lang.String)
     */
    public boolean canSupportClass(IJavaProject project, String className)
    {
        // We only support one class and it is the Byte wrapper. We ignore the project information and only test
        // against the known class name
        if (className.equals(CLASSNAME))
        {
            // Only an exact match on "java.lang.Byte" is accepted, so the primitive name "byte" is
            // rejected; a null className throws NullPointerException.
            return true;
        }

        return false;
    }

    /**
     * Get defining attributes for a java.lang.Byte.
     * 
     * @param className The name of the class for which to produce defining attributes
     * @param project The Eclipse project in which to find the class
     * @return defining attributes for the class.
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(org.eclipse.jdt.core.IJavaProject,
     *      java.lang.String)
     */
    public IDefiningAttributesSet getDefiningAttributes(IJavaProject project, String className)
    {
        // Create the return set
        DefiningAttributesSet setReturned = new DefiningAttributesSet();

        // Create one set of defining attributes
        DefiningAttributes defAttribs = new DefiningAttributes(className, 1, DISPLAY, this);

        // Add the single attribute to this defining attribute
        Attribute value = new Attribute(BYTE, VALUE, 0);
        // convert reads this attribute back by index 0, so it must stay the only attribute, first
        // in the list.
        defAttribs.addAttribute(value);

        // Add this defining attribute to the set
        setReturned.add(defAttribs);

        // Each call builds a new set, so convert can set values on the result without touching any
        // other caller's attributes.
        return setReturned;
    }

    /**
     * Generate code to create a java.lang.Byte instance.
     * 
     * @param attributes defining attributes
     * @param cptName Name for the created object
     * @param declClassName The class name in which this instance is declared
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes,
     *      java.lang.String, java.lang.String)
     */
    public String[] getCode(IDefiningAttributes attributes, String cptName, String declClassName)
    {
        // Validate whether the specified defining attributes are of the expected type
        if (!isValid(attributes))
        {
            // Attributes whose manager is not a ByteManager are rejected with null rather than an
            // exception, so callers must handle a null code array.
            return null;
        }

        String[] code = null;

        // Get the attributes from the defining attributes
        ArrayList attribList = attributes.getAttributes();

        // Generate constructor call. Start by generating the call into an array of array of strings, one
        // array of string per constructor invocation (we regroup the array at the end into one single
        // array of string as we know that we have only on constructor invocation)
        ArrayList globalCode = new ArrayList();

        // Find if this is a child or not and update local variable name if so
        String prefixName = RegisteredConverters.getRootGeneration();

        // Generate internal temporary names for each attributes and set all parameter types at the same time
        String[] parmName = new String[attribList.size()];
        // Each attribute becomes one constructor argument, in list order.
        for (int i = 0; i < attribList.size(); ++i)
        {
            // Retrieve each attribute
            Attribute attribute = (Attribute) attribList.get(i);

            // Retrieve the attibute name
            String attrName = attribute.getName();

            // Transfer the attribute name into an internal name if needed
            if (prefixName != null)
            {
                // With a root generation prefix, names are made unique through the shared counter:
                // prefix "p", counter 3 and name "value" give "p3_value", and the counter becomes
                // 4.
                int counter = RegisteredConverters.getGloblalCptDeclaration();
                attrName = prefixName + counter + "_" + attrName; //$NON-NLS-1$
                RegisteredConverters.setGloblalCptDeclaration(++counter);
                // The new name is written back so anything that later reads the attribute uses the
                // same variable name as the constructor call.
                attribute.setName(attrName);
            }

            parmName[i] = attrName;

            // Fix up any explicitly specified values for the byte - write out a String form with explicit cast 
            Object obj = attribute.getValue();
            if (obj instanceof String)
            {
                // A plain integer literal such as "5" is an int, which the Byte constructor does
                // not take, so it is written as "(byte)5". Values that are not Strings are left
                // unchanged.
                attribute.setValue("(byte)" + obj); //$NON-NLS-1$
            }
        }

        // Generate constructor for this manager
        globalCode.add(CodeFactoryHelper.getConstructorCall(attributes.getClassName(),
                                                            declClassName,
                                                            cptName,
                                                            parmName));

        // Translate the generated arraylist into an array of strings
        code = new String[globalCode.size()];
        // Only one constructor call is generated, so this copies a single string.
        for (int i = 0; i < code.length; i++)
        {
            code[i] = (String) globalCode.get(i);
        }

        // Add wrapper code if needed and return
        return CodeFactoryHelper.addWrapperCode(declClassName, cptName, attributes, code);
    }

    /**
     * Check whether this converter support conversion for the specified object. The converter returns true if the
     * specified object is a java.lang.Byte and false otherwise.
     * 
     * @param object The object to test convertion for
     * @return true if the object type is supported false otherwise
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(java.lang.Object)
     */
    public boolean canConvertObject(Object object)
    {
        // We only support one class and it is the Byte wrapper
        if (object.getClass().getName().equals(CLASSNAME))
        {
            // The match is on the exact runtime class name, and a null object throws
            // NullPointerException.
            return true;
        }

        return false;
    }

    /**
     * Convert the incoming object into defining attributes.
     * 
     * @param object The object to convert to attributes.
     * @return The defining attributes for this object.
     * @throws NullPointerException If the specified object is <code>null</code>.
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(java.lang.Object,
     *      com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes)
     */
    public IDefiningAttributes convert(Object object, IConvertToDefiningAttributes convertor) throws ConvertNotSupportedException
    {
        // Retrieve the byte from the converted object
        Byte value = (Byte) object;

        // Retrieve the Byte definition from this manager and its (single) attribute
        IDefiningAttributes defAttributes = (IDefiningAttributes) getDefiningAttributes(null,
                                                                                        CLASSNAME).first();
        // Index 0 is the single attribute added in getDefiningAttributes.
        Attribute byteAttribute = (Attribute) defAttributes.getAttributes().get(0);

        // Set the value as a string. During code generation the value will be kept as a string when writing out the
        // value since it then represent the expression needed to compute the value
        byteAttribute.setValue(value.toString());

        return defAttributes;
    }

    /**
     * Utility method to validate defining attributes.
     * 
     * @param attributes The attributes to validate
     * @return <code>true</code> if the attributes are valid for this manager and <code>false</code> otherwise
     */
    private boolean isValid(IDefiningAttributes attributes)
    {
        // isInstance also accepts subclasses of this manager, and a null manager gives false.
        if (getClass().isInstance(attributes.getManager()))
        {
            return true;
        }

        return false;
    }
}

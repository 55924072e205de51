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
import java.util.Calendar;

import org.eclipse.jdt.core.IJavaProject;

/**
 * A manager for the java.util.Calendar abstract class.<br>
 * The time zone cannot be set.<br>
 * 
 */
public class CalendarManager
    implements IDefiningAttributesManager,
               IDefiningAttributesCodeFactory,
               IDefiningAttributesConverter
{

    // Class name
    private static final String CLASSNAME = "java.util.Calendar"; //$NON-NLS-1$

    // Displayable name for date/time
    private static final String DISPLAY1 =
        ValueclassesPlugin.getString("CALENDAR_MGR_DISPLAY1_TXT"); //$NON-NLS-1$

    // Displayable name for date/time without seconds
    private static final String DISPLAY2 =
        ValueclassesPlugin.getString("CALENDAR_MGR_DISPLAY2_TXT"); //$NON-NLS-1$

    // Displayable name for date without time
    private static final String DISPLAY3 =
        ValueclassesPlugin.getString("CALENDAR_MGR_DISPLAY3_TXT"); //$NON-NLS-1$

    // Attribute name for year
    private static final String YEAR = ValueclassesPlugin.getString("CALENDAR_MGR_YEAR_TXT"); //$NON-NLS-1$

    // Attribute name for month
    private static final String MONTH =
        ValueclassesPlugin.getString("CALENDAR_MGR_MONTH_TXT"); //$NON-NLS-1$

    // Attribute name for date/day of month
    private static final String DATE =
        ValueclassesPlugin.getString("CALENDAR_MGR_DATE_TXT"); //$NON-NLS-1$

    // Attribute name for hour
    private static final String HOUR =
        ValueclassesPlugin.getString("CALENDAR_MGR_HOUR_TXT"); //$NON-NLS-1$

    // Attribute name for minute
    private static final String MINUTE =
        ValueclassesPlugin.getString("CALENDAR_MGR_MINUTE_TXT"); //$NON-NLS-1$

    // Attribute name for second
    private static final String SECOND =
        ValueclassesPlugin.getString("CALENDAR_MGR_SECOND_TXT"); //$NON-NLS-1$

    // Months, days an hours are presented as integers
    private static final String INT = "int"; //$NON-NLS-1$

    // Method used to set the calendar fields
    private static final String SET = "set"; //$NON-NLS-1$

    /**
     * Returns true if this manager can manage the specified object type
     * 
     * @param project The Eclipse project in which to find the class
     * @param className The name of the class of the objects that this converter can
     *        produce attributes for
     * @return True if this manger can provide defining attributes for this class false otherwise
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#canSupportClass(org.eclipse.jdt.core.IJavaProject, java.lang.String)
     */
    public boolean canSupportClass(IJavaProject project, String className)
    {
        // We only support one class and it is the Calendar abstract class. We ignore the project
        // information and
        // only test against the known class name
        if (className.equals(CalendarManager.CLASSNAME))
        {
            // Only an exact match on "java.util.Calendar" is accepted; a null className throws
            // NullPointerException.
            return true;
        }

        return false;
    }

    /**
     * Get defining attributes for a java.util.Calendar.
     * 
     * @param className The name of the class for which to produce defining attributes
     * @param project The Eclipse project in which to find the class
     * @return defining attributes for the class.
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(org.eclipse.jdt.core.IJavaProject, java.lang.String)
     */
    public IDefiningAttributesSet getDefiningAttributes(IJavaProject project, String className)
    {
        // Create the return set
        DefiningAttributesSet setReturned = new DefiningAttributesSet();

        // Create the first item for a date/time
        DefiningAttributes defAttribs1 =
            new DefiningAttributes(className,
                                   1,
                                   CalendarManager.DISPLAY1,
                                   this);

        // Add the Year as first attribute to the defining attribute. We can only support a single 
        // chronological date with no handling of all the possible calendar specifics for such dates 
        // (Gregorian calendar include per example months numbered from 0 to 11)
        Attribute value = new Attribute(CalendarManager.INT, CalendarManager.YEAR, 0);
        // The attribute order year, month, date, hour, minute, second must stay as it is. It
        // becomes the argument order of the generated set call, and convert reads the attributes
        // back by index 0 to 5.
        defAttribs1.addAttribute(value);

        // Add the Month as second attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.MONTH, 0);
        defAttribs1.addAttribute(value);

        // Add the Day as third attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.DATE, 0);
        defAttribs1.addAttribute(value);

        // Add the Hour as fourth attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.HOUR, 0);
        defAttribs1.addAttribute(value);

        // Add the Minute as fifth attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.MINUTE, 0);
        defAttribs1.addAttribute(value);

        // Add the Second as sixth attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.SECOND, 0);
        defAttribs1.addAttribute(value);

        // Add this defining attribute to the set
        setReturned.add(defAttribs1);

        // Create the second definatin for date/time without seconds
        DefiningAttributes defAttribs2 =
            new DefiningAttributes(className,
                                   2,
                                   CalendarManager.DISPLAY2,
                                   this);

        // Add the Year as first attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.YEAR, 0);
        // This definition is the first one without the second, which gives a five-argument set
        // call.
        defAttribs2.addAttribute(value);

        // Add the Month as second attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.MONTH, 0);
        defAttribs2.addAttribute(value);

        // Add the Day as third attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.DATE, 0);
        defAttribs2.addAttribute(value);

        // Add the Hour as fourth attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.HOUR, 0);
        defAttribs2.addAttribute(value);

        // Add the Minute as fifth attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.MINUTE, 0);
        defAttribs2.addAttribute(value);

        // Add this defining attribute to the set
        setReturned.add(defAttribs2);

        // Create the third definatin for date without time
        DefiningAttributes defAttribs3 =
            new DefiningAttributes(className,
                                   3,
                                   CalendarManager.DISPLAY3,
                                   this);

        // Add the Year as first attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.YEAR, 0);
        // This definition has only year, month and date, which gives a three-argument set call.
        defAttribs3.addAttribute(value);

        // Add the Month as second attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.MONTH, 0);
        defAttribs3.addAttribute(value);

        // Add the Day as third attribute
        value = new Attribute(CalendarManager.INT, CalendarManager.DATE, 0);
        defAttribs3.addAttribute(value);

        // Add this defining attribute to the set
        setReturned.add(defAttribs3);

        // Each call builds a new set, so convert can set values on the result without touching any
        // other caller's attributes.
        return setReturned;
    }

    /**
     * Calendar cannot be instanciated so we need to generate a static method construtor instead
     * and will need to also be ready to invoke a constructor in case there is a user subclass.
     * The default static method is Calendar.getInstance(); Approach : Generate a method call to
     * set fields to date/time
     * 
     * @param attributes defining attributes
     * @param cptName Name for the created object
     * @param declClassName The class name in which this instance is declared
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory#getCode(com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes, java.lang.String,java.lang.String)
     */
    public String[] getCode(IDefiningAttributes attributes, String cptName, String declClassName)
    {
        // Validate whether the specified defining attributes are of the expected
        // type
        if (!isValid(attributes))
        {
            // Attributes whose manager is not a CalendarManager are rejected with null rather than
            // an exception, so callers must handle a null code array.
            return null;
        }

        String[] code = null;

        // Get the attributes from the defining attributes
        ArrayList attribList = attributes.getAttributes();

        // Generate constructor call. Start by generating the call into an array of array of
        // strings, one array of string per constructor invocation (we regroup the array at the
        // end into one single array of string)
        ArrayList globalCode = new ArrayList();

        // Find if this is a child or not and update local variable name if so
        String prefixName = RegisteredConverters.getRootGeneration();

        // We need to find if the dynamic type has a publicly accessible constructor
        boolean constr = false;
        // With no declaring class the generated code targets Calendar itself.
        if (declClassName == null)
        {
            declClassName = CalendarManager.CLASSNAME;
        }

        try
        {
            // The class is looked up through this class's own loader, so a class visible only in
            // the user's project is not found here and falls back to getInstance.
            Class c = Class.forName(declClassName);
            // getConstructor() with no arguments finds only a public no-argument constructor.
            // Calendar's own constructors are not public, so Calendar always falls back to
            // getInstance.
            c.getConstructor();

            // If we got here we have a public constructor. We will use it to instanciate the Calendar class.
            constr = true;
        }
        catch (@SuppressWarnings("unused")
        ClassNotFoundException e)
        {
            // Class not found: fall back on the static getInstance method
        }
        catch (@SuppressWarnings("unused")
        NoSuchMethodException e)
        {
            // No constructor expected or found. We will need to set the Class variable to a Calendar
            // instance returned by the static method (which can validly be a GregorianCalendar)
            constr = false;
        }

        // Generate either a constructor call if the class has a public constructor or a call to
        // the static getInstance method otherwise
        if (constr)
        {
            // The class has a default public constructor so let's invoke it
            globalCode.add(CodeFactoryHelper.getConstructorCall(attributes.getClassName(),
                                                                declClassName,
                                                                cptName,
                                                                null));
        }
        else
        {
            // This produces an assignment of the form "cptName = declClassName.getInstance(...)"
            // that takes no arguments.
            globalCode.add(CodeFactoryHelper.getMethodCall(cptName
                                                           + " = " + declClassName, //$NON-NLS-1$
                                                           "getInstance", //$NON-NLS-1$
                                                           null));
        }

        // Generate internal temporary names for each attributes
        // and set all parameter types at the same time
        String[] parmName = new String[attribList.size()];

        // Each attribute becomes one argument of the set call, in list order.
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
                // prefix "p", counter 3 and name "year" give "p3_year", and the counter becomes 4.
                int counter = RegisteredConverters.getGloblalCptDeclaration();
                attrName = prefixName + counter + "_" + attrName; //$NON-NLS-1$
                RegisteredConverters.setGloblalCptDeclaration(++counter);
                // The new name is written back so anything that later reads the attribute uses the
                // same variable name as the set call.
                attribute.setName(attrName);
            }

            parmName[i] = attrName;

        }

        // Set the various elements of the Calendar based on the input arguments
        globalCode.add(CodeFactoryHelper.getMethodCall(cptName,
                                                       CalendarManager.SET,
                                                       parmName));

        // Translate the generated arraylist into an array of strings
        code = new String[globalCode.size()];
        // The array holds the creation line followed by the set line.
        for (int i = 0; i < code.length; i++)
        {
            code[i] = (String) globalCode.get(i);
        }

        // Add wrapper code if needed and return
        return CodeFactoryHelper.addWrapperCode(declClassName, cptName, attributes, code);
    }

    /**
     * Check whether this converter support conversion for the specified object. The converter
     * returns true if the specified object is a java.util.Calendar
     * 
     * @param object The object to test convertion for
     * @return true if the object type is supported false otherwise
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#canConvertObject(java.lang.Object)
     */
    public boolean canConvertObject(Object object)
    {
        // We only support one class and it is the Calendar
        if (Calendar.class.isAssignableFrom(object.getClass()))
        {
            // Any instance of a Calendar subclass matches; a null object throws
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
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter#convert(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes)
     */
    public IDefiningAttributes convert(Object object, IConvertToDefiningAttributes convertor)
        throws ConvertNotSupportedException
    {
        // Retrieve the Calendar from the converted object
        Calendar value = (Calendar) object;

        // Retrieve the Calendar definition from this manager
        IDefiningAttributes defAttributes = (IDefiningAttributes) getDefiningAttributes(null,
                                                                                        CLASSNAME).first();

        // Now get the 6 attributes which are successively :
        // year
        // month
        // day
        // hour
        // minute
        // second
        // First Attritute is the Year
        ArrayList attributeList = defAttributes.getAttributes();
        // Only the first definition, the one with six attributes, is used, so indexes 0 to 5 all
        // exist.
        Attribute yearAttribute = (Attribute) attributeList.get(0);
        Attribute monthAttribute = (Attribute) attributeList.get(1);
        Attribute dayAttribute = (Attribute) attributeList.get(2);
        Attribute hourAttribute = (Attribute) attributeList.get(3);
        Attribute minuteAttribute = (Attribute) attributeList.get(4);
        Attribute secondAttribute = (Attribute) attributeList.get(5);

        // Now set the values. The hour is taken as hour of day since the generated set call
        // expects a 24 hour value
        yearAttribute.setValue(Integer.toString(value.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based (March is 2), which is the same base that set expects, so
        // no adjustment is made.
        monthAttribute.setValue(Integer.toString(value.get(Calendar.MONTH)));
        dayAttribute.setValue(Integer.toString(value.get(Calendar.DATE)));
        // HOUR_OF_DAY gives 0 to 23, so 3 PM is written as 15 rather than 3.
        hourAttribute.setValue(Integer.toString(value.get(Calendar.HOUR_OF_DAY)));
        minuteAttribute.setValue(Integer.toString(value.get(Calendar.MINUTE)));
        secondAttribute.setValue(Integer.toString(value.get(Calendar.SECOND)));

        // Return the attributes
        return defAttributes;
    }

    /**
     * Utility method to validate defining attributes.
     * 
     * @param attributes The attributes to validate
     * @return <code>true</code> if the attributes are valid for this manager and
     *         <code>false</code> otherwise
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

/*
 * Keeps static registries that map class names to value managers and to defining-attributes
 * converters and comparators, and uses them to convert objects and to check an actual value
 * against an expected one, logging results through NXTLog. The name-keyed maps hold a class name
 * until its first lookup, when reflection builds the instance and the instance replaces the name
 * in the map. compare handles null, Boolean, String, boxed numbers and Character itself. For other
 * values it tries a value manager for the exact class, then a comparator for the class or a
 * superclass, then each comparator in the ordered list. The default registrations come from
 * initialize, which runs only on the first getValueManagerForSpyValueClass call.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.EmptyValue;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.FtReflection;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConverterException;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.WrappedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ResourceBundleLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * convert and compare pass the current object to each converter, manager or comparator they call;
 * instance() always returns the same shared object.
 */
public class RegisteredManager
        implements ICompareValueClass, IConvertToDefiningAttributes {

    /**
     * Runtime name of Object[]. compare looks up every array under this key, whatever its element
     * type, and the objArray registration maps this key to the array manager.
     */
    private static final String sObjectArrayClassName = "[Ljava.lang.Object;"; //$NON-NLS-1$

    // Spy value class name to value manager class
    private static Hashtable managerFromSpyValueClassName = new Hashtable(); // String (spyValueClassName)  -> String (managerClassName) or IManageValueClass

    // Class name to value manager
    private static Hashtable managerFromClassName = new Hashtable(); // String (className) -> String (managerClassName) or IManageValueClass

    // maps old manager class names to their current location
    private static Hashtable managerTranslation = new Hashtable(); // String (managerClassName) -> String (new class name)

    // Defining attributes converter
    private static Hashtable definingAttributesConverterFromClassName = new Hashtable(); // String (className) -> IDefiningAttributesConverter

    // Defining attributes comparators
    private static Vector definingAttributesComparators = new Vector();  // Strings
    /**
     * Values start as comparator class names and are replaced in place by the constructed
     * comparator on first lookup; initialize registers no defaults here.
     */
    private static Hashtable definingAttributesComparatorFromClassName = new Hashtable(); // String (className) -> IDefiningAttributesComparator

    // Defining attributes converters
    private static Vector definingAttributesConverters = new Vector();  // Strings or converters

    /**
     * Created when the class loads, independently of initialize.
     */
    private static RegisteredManager myself = new RegisteredManager();

    private static boolean initialized = false;

    /**
     * Ends with a dot, so names are appended directly; the other three package constants have no
     * trailing dot, and addTranslation inserts one.
     */
    public static final String PKG_MANAGER = "com.ibm.rational.test.ct.execution.runtime.vc.manager."; //$NON-NLS-1$
    public static final String PKG_DA_MANAGER = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers"; //$NON-NLS-1$
    public static final String PKG_DA = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes"; //$NON-NLS-1$
    public static final String PKG_CORE_MANAGER = "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers"; //$NON-NLS-1$

    /**
     * Registers default value managers, translations from old to current names, and the ordered
     * comparator list. getValueManagerForClass and compare see these defaults only after
     * getValueManagerForSpyValueClass has run at least once.
     */
    private static void initialize() {
        if (!initialized) {
            // register value managers
            addValueManager("objArray", sObjectArrayClassName, PKG_MANAGER + "ObjectArrayValue"); //$NON-NLS-1$ //$NON-NLS-2$
            // Each call stores one manager class name under both a spy key and a runtime class
            // name. For example, .Vector and java.util.Vector both lead to PKG_MANAGER +
            // VectorValue.
            addValueManager(".Vector", "java.util.Vector", PKG_MANAGER + "VectorValue"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".ArrayInfo", "com.ibm.rational.test.ct.execution.runtime.vc.manager.ArrayInfo", PKG_MANAGER + "ArrayInfoManager"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".ArrayList", "java.util.ArrayList", PKG_MANAGER + "ArrayListValue"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".DefiningAttributes", "com.ibm.rational.test.ct.execution.runtime.vc.manager.DefiningAttributes", PKG_MANAGER + "DefiningAttributesValue"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".Attribute", "com.ibm.rational.test.ct.execution.runtime.vc.manager.Attribute", PKG_MANAGER + "AttributeValue"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".NumRange", "com.ibm.rational.test.ct.execution.runtime.vc.manager.NumericRange", PKG_MANAGER + "NumericRangeValue"); //$NON-NLS-1$ //$NON-NLS-2$
            addValueManager(".XTSet", "com.ibm.rational.test.ct.execution.runtime.vc.manager.Set", PKG_MANAGER + "SetManager"); //$NON-NLS-1$ //$NON-NLS-2$

            // register translations
            // Value class manager
            addTranslation(PKG_CORE_MANAGER, "ArrayInfoManager"); //$NON-NLS-1$
            addTranslation(PKG_CORE_MANAGER, "ArrayListValue"); //$NON-NLS-1$
            addTranslation(PKG_CORE_MANAGER, "ObjectArrayValue"); //$NON-NLS-1$
            addTranslation(PKG_CORE_MANAGER, "VectorValue"); //$NON-NLS-1$

            // DA classes
            addTranslation(PKG_DA, "ArrayInfo"); //$NON-NLS-1$
            addTranslation(PKG_DA, "Attribute"); //$NON-NLS-1$
            addTranslation(PKG_DA, "AttributeValue"); //$NON-NLS-1$
            addTranslation(PKG_DA, "DefiningAttributes"); //$NON-NLS-1$
            addTranslation(PKG_DA, "DefiningAttributesValue"); //$NON-NLS-1$
            addTranslation(PKG_DA, "KeyValuePair"); //$NON-NLS-1$

            // DA manager to register
            addTranslation(PKG_DA_MANAGER, "BigDecimalManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "BigIntegerManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "BitSetManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "BooleanManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "ByteManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CalendarManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CharacterManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CollectionConverter"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CollectionManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "ConstructorBasedDAManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "DateManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "DoubleManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "FloatManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "GenericComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "IntegerManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "KeyValuePairManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "LongManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "MapConverter"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "MapManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "PropertyBasedDAComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "PropertyBasedDAConverter"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "PropertyBasedDAManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "ShortManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "StringBufferManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "ThrowableManager"); //$NON-NLS-1$
            // Repeats a name added above. addTranslation keeps the mapping already stored, so this
            // line and the GenericComparator line after it change nothing.
            addTranslation(PKG_DA_MANAGER, "PropertyBasedDAComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "GenericComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "SubClassBasedDAManager"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "HashMapComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "ThrowableComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CollectionComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "StringBufferComparator"); //$NON-NLS-1$
            addTranslation(PKG_DA_MANAGER, "CalendarComparator"); //$NON-NLS-1$

            // register comparators
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".PropertyBasedDAComparator"); //$NON-NLS-1$
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".CollectionComparator"); //$NON-NLS-1$
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".StringBufferComparator"); //$NON-NLS-1$
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".HashMapComparator"); //$NON-NLS-1$
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".ThrowableComparator"); //$NON-NLS-1$
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".CalendarComparator"); //$NON-NLS-1$
            // Order matters. compare tries list entries in insertion order and stops at the first
            // whose canCompareClass accepts, so GenericComparator, added last, is reached only
            // when no earlier entry accepts. These names carry the old package, and compare
            // translates each one before construction.
            addDefiningAttributesComparator(PKG_DA_MANAGER + ".GenericComparator"); //$NON-NLS-1$

            initialized = true;
        }
    }

    public static RegisteredManager instance() {
        return myself;
    }

    /**
     * Appends to the list that compare searches last. Null or empty names are rejected with false;
     * a duplicate is appended again.
     */
    public static boolean addDefiningAttributesComparator(String comparatorName) {

        if (comparatorName == null || comparatorName.length() == 0) {
            return false;
        }

        definingAttributesComparators.add(comparatorName);

        return true;
    }

    /**
     * Records that pkg.managerClassName now lives at PKG_MANAGER + managerClassName. Returns false
     * with no change for null or empty input. Returns true even when an existing mapping is kept.
     */
    public static boolean addTranslation(String pkg,
                                         String managerClassName) {

        if (pkg == null || pkg.length() == 0 || managerClassName == null || managerClassName.length() == 0) {
            return false; // Nothing given
        }

        // Example: PKG_DA with Attribute gives ...valueclasses.definingattributes.Attribute, which
        // maps to com.ibm.rational.test.ct.execution.runtime.vc.manager.Attribute.
        String oldName = new StringBuffer(pkg).append(".").append(managerClassName).toString(); //$NON-NLS-1$

        // The first registration for an old name wins; a later call neither overwrites it nor
        // reports the clash.
        if (managerTranslation.get(oldName) == null)
            managerTranslation.put(oldName, new StringBuffer(PKG_MANAGER).append(managerClassName).toString());

        return true;
    }

    /**
     * Names with no translation, current names included, come back unchanged; null or empty input
     * yields an empty string.
     */
    public static String getTranslation(String managerClassNameToTranslate) {

        if (managerClassNameToTranslate == null || managerClassNameToTranslate.length() == 0) {
            return ""; //$NON-NLS-1$
        }

        Object translation = managerTranslation.get(managerClassNameToTranslate);

        if (translation != null && translation instanceof String)
            return (String)translation;

        return managerClassNameToTranslate;
    }

    /**
     * Overwrites both keys, which also discards any manager instance already built for them and
     * puts the new name string in its place. Returns false and changes nothing if any argument is
     * null or empty.
     */
    public static boolean addValueManager(String spyValueClassName, String className, String managerClassName) {

        if (spyValueClassName == null || spyValueClassName.length() == 0
                || className == null || className.length() == 0
                || managerClassName == null || managerClassName.length() == 0) {
            return false; // Nothing given
        }

        managerFromSpyValueClassName.put(spyValueClassName, managerClassName);
        managerFromClassName.put(className, managerClassName);

        return true;
    }

    /**
     * The cause of a failed construction as the messages name it. A checked exception, such as
     * ClassNotFoundException, reaches here wrapped, and only the name of its class is kept.
     */
    private static String causeOf(Throwable e) {
        if (e instanceof WrappedException)
            return ((WrappedException)e).getClassName();
        return e.toString();
    }

    /**
     * Any Throwable thrown during construction or the cast is replaced by a ConverterException.
     * Its localized message carries the class name and causeOf(e), and the original exception is
     * not attached.
     */
    public static IManageValueClass invokeValueManagerConstructor(String managerClassName, NXTLog app) throws ConverterException {

        try {
            return (IManageValueClass)FtReflection.invokeConstructorExt(managerClassName, app);
        } catch (Throwable e) {
            String msg = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_value_manager_failed"), new Object[] { managerClassName, causeOf(e) }); //$NON-NLS-1$
            throw new ConverterException(msg);
        }
    }

    /**
     * This method and the two after it follow the same pattern, each with its own target interface
     * and message key.
     */
    public static IDefiningAttributesManager invokeDefiningAttributesManagerConstructor(String managerClassName, NXTLog app) throws ConverterException {

        try {
            return (IDefiningAttributesManager)FtReflection.invokeConstructorExt(managerClassName, app);
        } catch (Throwable e) {
            String msg = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_manager_failed"), new Object[] { managerClassName, causeOf(e) }); //$NON-NLS-1$
            throw new ConverterException(msg);
        }
    }

    public static IDefiningAttributesComparator invokeDefiningAttributesComparatorConstructor(String comparatorClassName, NXTLog app) throws ConverterException {

        try {
            return (IDefiningAttributesComparator)FtReflection.invokeConstructorExt(comparatorClassName, app);
        } catch (Throwable e) {
            String msg = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_comparator_failed"), new Object[] { comparatorClassName, causeOf(e) }); //$NON-NLS-1$
            throw new ConverterException(msg);
        }
    }

    public static IDefiningAttributesConverter invokeDefiningAttributesConverterConstructor(String converterClassName, NXTLog app) throws ConverterException {

        try {
            return (IDefiningAttributesConverter)FtReflection.invokeConstructorExt(converterClassName, app);
        } catch (Throwable e) {
            String msg = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_converter"), new Object[] { converterClassName, causeOf(e) }); //$NON-NLS-1$
            throw new ConverterException(msg);
        }
    }

    // Returns the defining attributes comparator for a specified class
    // if there is one registered with the comparator.
    private static IDefiningAttributesComparator getDefiningAttributesComparatorForClass(String className, NXTLog app) {

        IDefiningAttributesComparator comparator = null;

        // A class with no entry yields null. compare then walks the superclasses, or goes on to
        // the ordered list.
        Object foundComparator = definingAttributesComparatorFromClassName.get(className);

        if (foundComparator instanceof IDefiningAttributesComparator) {

            comparator = (IDefiningAttributesComparator)foundComparator;

        } else if (foundComparator instanceof String) {

            String cName = (String)foundComparator;

            // If construction fails, the ConverterException leaves this method and the name stays
            // in the map, so the next lookup tries construction again.
            comparator = invokeDefiningAttributesComparatorConstructor(cName, app);
            if (comparator != null) {
                // Caching keeps one instance per class name and skips reflection on later lookups.
                definingAttributesComparatorFromClassName.put(className, comparator);
            }

        }

        return comparator;
    }

    // Returns the defining attributes converter for a specified class
    // if there is one registered with the converter.
    public static IDefiningAttributesConverter getDefiningAttributesConverterForClass(String className, NXTLog app) {

        IDefiningAttributesConverter converter = null;

        Object foundConverter = definingAttributesConverterFromClassName.get(className);

        if (foundConverter instanceof IDefiningAttributesConverter) {

            converter = (IDefiningAttributesConverter)foundConverter;

        } else if (foundConverter instanceof String) {

            String cName = (String)foundConverter;

            // Same lazy construction and caching as the comparator map above.
            converter = invokeDefiningAttributesConverterConstructor(cName, app);
            if (converter != null) {
                definingAttributesConverterFromClassName.put(className, converter);
            }
        }

        return converter;
    }

    // IConvertToDefiningAttributes interface
    public IDefiningAttributes convert(Object object, NXTLog app) throws ConvertNotSupportedException {

        // Without an object there is no class to look up.
        if (object == null) {
            throw new ConvertNotSupportedException();
        }

        // Used as the first lookup key. It is also what instance entries in the ordered list
        // receive in canConvertObject.
        String className = object.getClass().getName();

        IDefiningAttributesConverter converter = getDefiningAttributesConverterForClass(className, app);

        // If an exact converter exists but throws ConvertNotSupportedException, the superclass
        // walk is skipped and the search goes straight to the ordered list.
        if (converter != null) {
            // If there is a converter registered for this class try it
            try {
                return converter.convert(object, this, app);
            } catch (ConvertNotSupportedException e) {
                // ignore
            }
        } else {
            // No converter found for the specific class
            // try to find a converter for a super class
            Class p = object.getClass().getSuperclass();
            // Walks up to java.lang.Object. The first superclass converter that returns a result
            // wins; one that throws ConvertNotSupportedException lets the walk continue.
            while (p != null) {
                IDefiningAttributesConverter res = getDefiningAttributesConverterForClass(p.getName(), app);
                if (res != null) {
                    // If there is a converter registered for this class try it
                    try {
                        return res.convert(object, this, app);
                    } catch (ConvertNotSupportedException e) {
                        // ignore
                    }
                }
                p = p.getSuperclass();
            }
        }

        Enumeration list = definingAttributesConverters.elements();

        IDefiningAttributesConverter foundConverter = null;

        if (!list.hasMoreElements()) {
            throw new ConvertNotSupportedException();
        }

        //  Try all converters, using canConvertObject && and return the first response
        while (list.hasMoreElements()) {

            Object entry = list.nextElement();

            if (entry != null) {

                try {

                    if (entry instanceof IDefiningAttributesConverter) {

                        if (((IDefiningAttributesConverter)entry).canConvertObject(className, app)) {
                            return ((IDefiningAttributesConverter)entry).convert(object, this, app);
                        }

                    } else if (entry instanceof String) {

                        // A name entry is constructed again on every call and is not cached in the
                        // list. Its canConvertObject receives the object itself rather than the
                        // class name.
                        foundConverter = invokeDefiningAttributesConverterConstructor((String)entry, app);

                        if (foundConverter != null && foundConverter.canConvertObject(object, app)) {
                            return foundConverter.convert(object, this, app);
                        }

                    }

                } catch (ConvertNotSupportedException e) {
                    // Rethrowing ends the loop. Once any entry throws
                    // ConvertNotSupportedException, later entries get no chance.
                    throw e; // pass through
                }
            }
        }

        throw new ConvertNotSupportedException();
    }

    /**
     * A BitSet prints bits 0 to length()-1, where length() is one past the highest set bit. Bits 0
     * and 2 set give {1,0,1}, and an empty BitSet gives {}. Other objects use their own toString.
     */
    public static String toString(Object object) {

        if (object == null) {
            return "null"; //$NON-NLS-1$
        } else if (object instanceof java.util.BitSet) {
            java.util.BitSet bs = (java.util.BitSet)object;
            StringBuffer sb = new StringBuffer("{");   //$NON-NLS-1$
            for (int i = 0, lim = bs.length(); i < lim; i++) {
                if (i != 0) {
                    sb.append(",");   //$NON-NLS-1$
                }

                if (bs.get(i)) {
                    sb.append('1');
                } else {
                    sb.append('0');
                }
            }
            sb.append('}');
            return sb.toString();
        } else {
            return object.toString();
        }
    }

    /**
     * True only for a DefiningAttributes model whose manager is a SubClassBasedDAManager. compare
     * then wraps the whole check in one extra complex-object frame.
     */
    private boolean isSubClass(IModelElement expectedModel) {
        if (!(expectedModel instanceof DefiningAttributes))
            return false;

        DefiningAttributes da = (DefiningAttributes)expectedModel;
        IDefiningAttributesManager manager = da.getManager();

        if (manager instanceof SubClassBasedDAManager)
            return true;

        return false;
    }

    /**
     * For such a model, returns the DefiningAttributes held as the value of its first Attribute,
     * and that is what managers and comparators receive. Any other shape comes back unchanged,
     * including no attributes or a first element that is not an Attribute.
     */
    private IModelElement filterSubClassesModel(IModelElement expectedModel) {

        if (!(expectedModel instanceof DefiningAttributes))
            return expectedModel;

        DefiningAttributes da = (DefiningAttributes)expectedModel;
        IDefiningAttributesManager manager = da.getManager();

        if (!(manager instanceof SubClassBasedDAManager))
            return expectedModel;

        ArrayList attributes = da.getAttributes();
        if (attributes == null || attributes.size() <= 0)
            return expectedModel;

        IModelElement attribute = (IModelElement)da.getAttributes().get(0);

        if (!(attribute instanceof Attribute))
            return expectedModel;

        Object o = ((Attribute)attribute).getValue();

        if ((o instanceof DefiningAttributes)) {
            return (DefiningAttributes)o;
        }

        return expectedModel;
    }

    /**
     * True when exactly one flag is true. compare passes isExclusiveVerification as a, so an
     * exclusive check passes only when the plain comparison fails: equal values give XOR(true,
     * true) = false.
     */
    public boolean XOR(boolean a, boolean b) {
        boolean s1 = (!a && b);
        boolean s2 = (a && !b);
        return s1 || s2;
    }

    // ICompareValueClass interface
    public void compare(Object actual, Object expected, IModelElement expectedModel, NXTLog app, boolean isExclusiveVerification) throws CompareNotSupportedException {

        // Both come from the original model before any early return.
        boolean isSubClass = isSubClass(expectedModel);
        IModelElement newExpectedModel = filterSubClassesModel(expectedModel);

        // Special handling for Empty attributes like:
        // Name: expected, not allowed to have a value

        if (expectedModel instanceof Attribute && ((Attribute)expectedModel).getValue() == null) {

            // An Attribute model without a value logs EmptyValue and returns without comparing
            // anything, whatever the actual, expected or exclusive flag.
            app.logValue(new EmptyValue());

            return;
        }

        String strActual = toString(actual);
        String strExpected = toString(expected);

        SimpleCheckValue cv = new SimpleCheckValue(strActual, strExpected);

        // result is the expected value
        if (actual == null) {
            // A normal check passes only when expected is also null; an exclusive check passes
            // only when expected is not null.
            cv.setPassed(XOR(isExclusiveVerification, expected == null));
            app.logValue(cv);

            return;
        }

        // String or Boolean
        if (actual instanceof java.lang.Boolean || actual instanceof java.lang.String) {

            // String.equals and Boolean.equals return false for a null or differently typed
            // expected.
            cv.setPassed(XOR(isExclusiveVerification, actual.equals(expected)));
            app.logValue(cv);

            return;
        }

        Class c = actual.getClass();

        String name = actual.getClass().getName();

        String nameExpected = null;

        if (expected != null) {
            nameExpected = expected.getClass().getName();
        }

        // True when both runtime classes are identical or expected is null. Otherwise the numeric
        // branches promote both values first. Example: Long 5 against Integer 5 fails equals, but
        // promotion compares 5 with 5 and passes.
        boolean isMatchingExpectedType = (name.equals(nameExpected) || expected == null);   // this allow for auto mapping of difference types

        if (// Numeric types
        actual instanceof java.lang.Integer || actual instanceof java.lang.Long ||
                actual instanceof java.lang.Byte || actual instanceof java.lang.Character || actual instanceof java.lang.Short
        ) {

            if (isMatchingExpectedType) {

                // actual and expected are the same Type
                boolean istrue = actual.equals(expected);

                // A null expected also arrives here and fails a normal check, because equals(null)
                // is false.
                cv.setPassed(XOR(isExclusiveVerification, istrue));

                app.logValue(cv);

            } else {

                // Promote Actual to a long for 16 and 32 bit values
                long actualAsLong = convertToLong(actual);

                // Promote expected values
                long expectedAsLong = convertToLong(expected);

                // Here expected is non-null and of a different class, and convertToLong needs it
                // to be a Character or a Number. Example: Integer 65 against Character 'A'
                // compares 65 with 65 and passes. Float 3.5 is first truncated to 3, which the
                // next test replaces.
                boolean istrue = (actualAsLong == expectedAsLong);
                // A Float or Double expected keeps its fraction: 3 does not match 3.5.
                if (expected instanceof java.lang.Float || expected instanceof java.lang.Double)
                    istrue = (actualAsLong == ((Number)expected).doubleValue());

                cv.setPassed(XOR(isExclusiveVerification, istrue));

                app.logValue(cv);
            }

            return;
        }

        // Work with promoted type from API and specific API type!
        if (
        // Floating point
        actual instanceof java.lang.Float || actual instanceof java.lang.Double) {

            if (!isMatchingExpectedType) {

                // Promote both actual and expected for use in double comparisons.
                double expectedAsDouble = ((Number)expected).doubleValue();
                // Expected is non-null and of another class here, so it must be a Number. Float
                // 0.5f against Double 0.5 passes, but Float 0.1f widens to a double slightly above
                // 0.1 and fails against Double 0.1.
                double actualAsDouble = ((Number)actual).doubleValue();
                boolean istrue = actualAsDouble == expectedAsDouble;

                cv.setPassed(XOR(isExclusiveVerification, istrue));

                app.logValue(cv);

            } else {

                // Float.equals and Double.equals compare bit patterns, so NaN matches NaN and 0.0
                // does not match -0.0, unlike == above.
                boolean istrue = actual.equals(expected);

                cv.setPassed(XOR(isExclusiveVerification, istrue));

                app.logValue(cv);
            }

            return;
        }

        // This is model. So force a model element to be logged even if nothing else is found
        if (isSubClass) {
            // Each return below closes this frame with exitComplexObject when isSubClass is true.
            app.startComplexObject(cv);
        }

        // Arrays are handled by the object array manager
        IManageValueClass valueManager = null;

        // Primitive and object arrays alike use the Object[] key. Other values need a manager
        // registered under their exact class name; superclasses are not tried for value managers.
        if (c.isArray()) {
            valueManager = getValueManagerForClass(sObjectArrayClassName, app);
        } else {
            valueManager = getValueManagerForClass(name, app);
        }

        if (valueManager != null) {
            try {
                // A manager that throws CompareNotSupportedException is logged, and the search
                // falls through to the defining-attributes comparators.
                valueManager.compare(actual, expected, this, newExpectedModel, app, isExclusiveVerification);

                if (isSubClass) {
                    app.exitComplexObject();
                }

                return;
            } catch (CompareNotSupportedException e) {
                app.logException(e);
            }
        }

        // no value manager found
        // check defining attributes manager
        IDefiningAttributesComparator comparator = null;

        if (c.isArray()) {
            comparator = getDefiningAttributesComparatorForClass(sObjectArrayClassName, app);
        } else {
            comparator = getDefiningAttributesComparatorForClass(name, app);
        }

        if (comparator != null) {
            try {
                // Comparator output gets its own frame around cv. On CompareNotSupportedException
                // that frame is closed before logging, and the search continues with the ordered
                // list, skipping the superclass walk.
                app.startComplexObject(cv);
                comparator.compare(actual, expected, this, newExpectedModel, app, isExclusiveVerification);
                app.exitComplexObject();

                if (isSubClass) {
                    app.exitComplexObject();
                }

                return;
            } catch (CompareNotSupportedException e) {
                app.exitComplexObject();
                app.logException(e);
            }

        } else {
            // No comparator available for the specific class
            // try to find a comparator for a super class

            Class p = actual.getClass().getSuperclass();
            // Tried from the nearest superclass upward. Any Exception, not only
            // CompareNotSupportedException, closes the frame, is logged, and moves the walk up one
            // level.
            while (p != null) {
                IDefiningAttributesComparator res = getDefiningAttributesComparatorForClass(p.getName(), app);
                if (res != null) {
                    // If there is a comparator registered for this class try it
                    try {
                        app.startComplexObject(cv);
                        res.compare(actual, expected, this, newExpectedModel, app, isExclusiveVerification);
                        app.exitComplexObject();

                        if (isSubClass) {
                            app.exitComplexObject();
                        }

                        return;
                    } catch (Exception e) {
                        app.exitComplexObject();
                        app.logException(e);
                    }
                }
                p = p.getSuperclass();
            }
        }

        Enumeration list = definingAttributesComparators.elements();

        IDefiningAttributesComparator nc = null;

        // Try all comparators and return the first found
        while (list.hasMoreElements()) {

            Object entry = list.nextElement();

            if (entry != null) {

                try {

                    if (entry instanceof String) {

                        // Each name is translated to its current package and constructed again on
                        // every call; the list keeps names, not instances.
                        nc = invokeDefiningAttributesComparatorConstructor(getTranslation((String)entry), app);

                        if (nc != null && nc.canCompareClass(name, newExpectedModel, app)) {
                            nc.compare(actual, expected, this, newExpectedModel, app, isExclusiveVerification);

                            if (isSubClass) {
                                app.exitComplexObject();
                            }

                            return;
                        }

                    } else {
                        // Only String entries are used; anything else is skipped.
                        continue;
                    }

                } catch (CompareNotSupportedException e) {
                    // A comparator that accepts and then throws is logged, and the next entry is
                    // tried.
                    app.logException(e);
                }
            }
        }

        // Reached when nothing handled the value: only the subclass frame is closed, and nothing
        // further is logged here.
        if (isSubClass) {
            app.exitComplexObject();
        }

        return;
    }

    /**
     * Character is not a Number, so it is widened through charValue. Any other argument must be a
     * Number; longValue truncates a fraction, so 3.5 gives 3.
     */
    private static long convertToLong(Object object) {
        if (object instanceof Character)
            return ((Character)object).charValue();

        return ((Number)object).longValue();
    }

    /**
     * Exact-name lookup that replaces a stored name with the constructed manager on first use. It
     * neither calls initialize nor translates the name, and an unregistered class yields null.
     */
    public static IManageValueClass getValueManagerForClass(String className, NXTLog app) {

        IManageValueClass valueManagerForClass = null;

        Object foundManager = managerFromClassName.get(className);

        if (foundManager instanceof IManageValueClass) {

            valueManagerForClass = (IManageValueClass)foundManager;

        } else if (foundManager instanceof String) {

            String cName = (String)foundManager;

            valueManagerForClass = invokeValueManagerConstructor(cName, app);

            if (valueManagerForClass != null) {
                managerFromClassName.put(className, valueManagerForClass);
            }

        }

        return valueManagerForClass;
    }

    /**
     * Spy-key lookup: makes sure the defaults exist, translates an old manager name before
     * construction, and caches the instance under the spy key only. The class-name map keeps its
     * own entry, so one manager class can be constructed once for each map.
     */
    public static IManageValueClass getValueManagerForSpyValueClass(String spyValueClassName, NXTLog app) {

        initialize();

        IManageValueClass valueManagerForClass = null;

        Object foundManager = managerFromSpyValueClassName.get(spyValueClassName);

        if (foundManager instanceof IManageValueClass) {

            valueManagerForClass = (IManageValueClass)foundManager;

        } else if (foundManager instanceof String) {

            String cName = (String)foundManager;

            valueManagerForClass = invokeValueManagerConstructor(getTranslation(cName), app);

            if (valueManagerForClass != null) {
                managerFromSpyValueClassName.put(spyValueClassName, valueManagerForClass);
            }

        }

        return valueManagerForClass;
    }
}

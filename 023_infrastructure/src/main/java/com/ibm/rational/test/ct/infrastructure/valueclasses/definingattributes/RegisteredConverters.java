package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ResourceBundleLoader;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConverterException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.WrappedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys.FtReflection;

import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaProject;

/**
 * This class gives access to the various Defining Attributes managers and converters.
 * It manages the instanciation of the manager and converter objects only once.
 * It defines extension points to add new manager and converter classes to test changing default behavior.
 */
public class RegisteredConverters implements ICompareValueClass, IConvertToDefiningAttributes {
  
	// Cached special class names
	private final static String sObjectArrayClassName = "[L" + java.lang.Object.class.getName() + ";"; 

	// Shared instance used by the static entry points
	private final static RegisteredConverters myself = new RegisteredConverters();
	
	/**
	 * Package visible so the shared instance is created here and reached through doCompare and
	 * doConvert.
	 */
	RegisteredConverters() {
	}

	/** Map from class name to IManageValueClass. The object IManageValueClass are used to
	 * implement compare method (ICompareValueClass).
	 * The key is the Java class name (java.lang.Integer) and the value is either a String
	 * containing the constructor class (java.lang.IntegerValue) or the IManageValueClass.
	 */
	private static Hashtable managerFromClassName = new Hashtable();
	
	/** Map from SpyValue class name to IManageValueClass.
	 * The key is an internal class name starting with a unique prefix
	 * (ex: .Vector, .ArrayList) and the value is either a String
	 * containing the constructor class (java.lang.IntegerValue) or the IManageValueClass.
	 */
	private static Hashtable managerFromSpyValueClassName = new Hashtable();
	
	/** Map from class name to IDefiningAttributesManager. The
	 * IDefiningAttributesManager are used to implement getDefiningAttributes
	 * method (IConvertToDefiningAttributes).
	 * The key is the Java class name (java.lang.Integer) and the value is either a String
	 * containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesManager.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager
	 */
	private static Hashtable definingAttributesManagerFromClassName = new Hashtable();
	
	/** Map from class name to IDefiningAttributesComparator. The
	 * IDefiningAttributesComparator are used to implement compare
	 * method (ICompareValueClass).
	 * The key is the Java class name (java.lang.Integer) and the value is either a String
	 * containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesComparator.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator
	 */
	private static Hashtable definingAttributesComparatorFromClassName = new Hashtable();
	
	/** Map from class name to IDefiningAttributesConverter. The
	 * IDefiningAttributesConverter are used to implement convert
	 * method (IConvertToDefiningAttributes).
	 * The key is the Java class name (java.lang.Integer) and the value is either a String
	 * containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesConverter.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter
	 */
	private static Hashtable definingAttributesConverterFromClassName = new Hashtable();
	/** Vector of IDefiningAttributesManager. The IDefiningAttributesManager are used to implement getDefiningAttributes
	 * method (IConvertToDefiningAttributes). The objects stored in the Vector may be
	 * either the String containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesManager.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager
	 */
	private static Vector definingAttributesManagers = new Vector();
	
	/** Vector of IDefiningAttributesComparator. The IDefiningAttributesComparator are used to implement compare
	 * method (ICompareValueClass). The objects stored in the Vector may be
	 * either the String containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesComparator.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator
	 */
	private static Vector definingAttributesComparators = new Vector();
	
	/** Vector of IDefiningAttributesConverter. The IDefiningAttributesConverter are used to implement convert
	 * method (IConvertToDefiningAttributes). The objects stored in the Vector may be
	 * either the String containing the constructor class (java.lang.IntegerValue) or the IDefiningAttributesConverter.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter
	 */
	private static Vector definingAttributesConverters = new Vector();
	
	/** Hashtable containing the names of the primitive classes (int, long, short, byte, ...),
	 * their wrappers and String, treated as value classes.
	 */
	protected static Hashtable primitives = new Hashtable(20);
	
	/** Global declaration counter, reset when the root generation changes.
	 */
	private static int 		_globlal_cpt_declaration = 0;
	
	/** Id of the root of the current generation, null when none is set.
	 */
	private static String		_root_generation = null;
	
	/**
	 * Initialised through UNSET, which is INIT.
	 */
	private static int generationContext = RegisteredConverters.UNSET;
	/** Static codeblock of the RegisteredConverters class.
	 * Add here all internal Value manager (aka Spy value manager) and defining attributes
	 * manager and converter classes.
	 */
	static {
		// Add the internal value manager
		// Java basic types are already added through primitives hastable so they don't need to be added here.
		addValueManager(".objArray", sObjectArrayClassName, "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers.ObjectArrayValue");
		addValueManager(".Vector", "java.util.Vector", "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers.VectorValue");
		addValueManager(".ArrayInfo", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo", "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers.ArrayInfoManager");
		addValueManager(".ArrayList", "java.util.ArrayList", "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers.ArrayListValue");
		addValueManager(".DefiningAttributes", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesValue");
		addValueManager(".Attribute", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.AttributeValue");
		
		// Add the internal defining attributes managers
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.MapManager");
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CollectionManager");
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.PropertyBasedDAManager");
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ConstructorBasedDAManager");
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.SubClassBasedDAManager");
		addDefiningAttributesManager("java.math.BigDecimal", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigDecimalManager");
		addDefiningAttributesManager("java.math.BigInteger", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigIntegerManager");
		addDefiningAttributesManager("java.util.BitSet", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BitSetManager");
		addDefiningAttributesManager("java.lang.Boolean", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BooleanManager");
		addDefiningAttributesManager("java.lang.Byte", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ByteManager");
		addDefiningAttributesManager("java.util.Calendar", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CalendarManager");
		addDefiningAttributesManager("java.lang.Character", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CharacterManager");
		addDefiningAttributesManager("java.util.Date", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.DateManager");
		addDefiningAttributesManager("java.lang.Double", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.DoubleManager");
		addDefiningAttributesManager("java.lang.Float", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.FloatManager");
		addDefiningAttributesManager("java.lang.Integer", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.IntegerManager");
		addDefiningAttributesManager("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.KeyValuePairManager");
		addDefiningAttributesManager("java.lang.Long", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.LongManager");
		addDefiningAttributesManager("java.lang.Short", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ShortManager");
		addDefiningAttributesManager("java.lang.StringBuffer", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.StringBufferManager");
		addDefiningAttributesManager("java.lang.Throwable", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ThrowableManager");

		// Add defining attributes managers from the user's manager property file
		try {
			// Each property key is a Java class name and its value is the manager class name for
			// it.
			Properties props = new Properties();
			FileInputStream is = new FileInputStream(System.getProperty(ResourceBundleLoader.getNeutralBundle().getString("USER_HOME")) +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("APPLICATION_DATA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("IBM") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("RATIONAL") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("CTA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("DAMANAGER_PROPERTIES"));
			// The stream is not closed when load fails; any failure, including a missing file or
			// resource key, is swallowed so class initialisation always completes.
			props.load(is);
			is.close();
			Enumeration e = props.propertyNames();
			String key;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				// Entries with an empty key or value are silently rejected by the registration
				// method.
				addDefiningAttributesManager(key, props.getProperty(key));
			}
		} catch (Throwable t) {
			// In case of properties file is not present or malformed
		}
		
		// Add the internal defining attributes comparators
		addDefiningAttributesComparator("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.PropertyBasedDAComparator");
		addDefiningAttributesComparator("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.GenericComparator");
		
		// Add defining attributes comparators from the user's comparator property file
		try {
			Properties props = new Properties();
			FileInputStream is = new FileInputStream(System.getProperty(ResourceBundleLoader.getNeutralBundle().getString("USER_HOME")) +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("APPLICATION_DATA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("IBM") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("RATIONAL") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("CTA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("DACOMPARATOR_PROPERTIES"));
			props.load(is);
			is.close();
			Enumeration e = props.propertyNames();
			String key;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				addDefiningAttributesComparator(key, props.getProperty(key));
			}
		} catch (Throwable t) {
			// In case of properties file is not present or malformed
		}
		
		// Populate primitives hashtable
		primitives.put("java.lang.String", Boolean.TRUE);
		primitives.put("java.lang.Integer", Boolean.TRUE);
		primitives.put("java.lang.Boolean", Boolean.TRUE);
		primitives.put("java.lang.Long", Boolean.TRUE);
		primitives.put("java.lang.Short", Boolean.TRUE);
		primitives.put("java.lang.Float", Boolean.TRUE);
		primitives.put("java.lang.Double", Boolean.TRUE);
		primitives.put("java.lang.Character", Boolean.TRUE);
		primitives.put("java.lang.Byte", Boolean.TRUE);
		primitives.put("int", Boolean.TRUE);
		primitives.put("boolean", Boolean.TRUE);
		primitives.put("long", Boolean.TRUE);
		primitives.put("short", Boolean.TRUE);
		primitives.put("float", Boolean.TRUE);
		primitives.put("double", Boolean.TRUE);
		primitives.put("char", Boolean.TRUE);
		primitives.put("byte", Boolean.TRUE);
		
		// Add the internal defining attributes converters and defining attributes converter equivalent to managers
		//  The defining attributes converters are independent from the defining attributes managers
		addDefiningAttributesConverter("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.MapConverter");
		addDefiningAttributesConverter("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CollectionConverter");
		addDefiningAttributesConverter("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.PropertyBasedDAConverter");
		addDefiningAttributesConverter("java.math.BigDecimal", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigDecimalManager");
		addDefiningAttributesConverter("java.math.BigInteger", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigIntegerManager");
		addDefiningAttributesConverter("java.util.BitSet", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BitSetManager");
		addDefiningAttributesConverter("java.lang.Boolean", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BooleanManager");
		addDefiningAttributesConverter("java.lang.Byte", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ByteManager");
		addDefiningAttributesConverter("java.util.Calendar", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CalendarManager");
		addDefiningAttributesConverter("java.lang.Character", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CharacterManager");
		addDefiningAttributesConverter("java.util.Date", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.DateManager");
		addDefiningAttributesConverter("java.lang.Double", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.DoubleManager");
		addDefiningAttributesConverter("java.lang.Float", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.FloatManager");
		addDefiningAttributesConverter("java.lang.Integer", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.IntegerManager");
		addDefiningAttributesConverter("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.KeyValuePair", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.KeyValuePairManager");
		addDefiningAttributesConverter("java.lang.Long", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.LongManager");
		addDefiningAttributesConverter("java.lang.Short", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ShortManager");
		addDefiningAttributesConverter("java.lang.StringBuffer", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.StringBufferManager");
		addDefiningAttributesConverter("java.lang.Throwable", "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.ThrowableManager");
		addDefiningAttributesConverter("com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.SDOManager");

		// Add defining attributes converters from the user's converter property file
		try {
			Properties props = new Properties();
			FileInputStream is = new FileInputStream(System.getProperty(ResourceBundleLoader.getNeutralBundle().getString("USER_HOME")) +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("APPLICATION_DATA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("IBM") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("RATIONAL") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("CTA") +
					File.separator + ResourceBundleLoader.getNeutralBundle().getString("DACONVERTER_PROPERTIES"));
			props.load(is);
			is.close();
			Enumeration e = props.propertyNames();
			String key;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				addDefiningAttributesConverter(key, props.getProperty(key));
			}
		} catch (Throwable t) {
			// In case of properties file is not present or malformed
		}
		
	}	
	
	/** Adds a SpyValue internal value manager name with its constructor class.
	 * This allows various spyvalueclasses to implement a Spy Value without conflict.
	 * @param spyValueClassName
	 * @param className
	 * @param managerClassName
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass
	 */
	public static boolean addValueManager(String spyValueClassName, String className, String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (spyValueClassName == null || spyValueClassName.length() == 0 ||
				className == null || className.length() == 0 ||
				managerClassName == null || managerClassName.length() == 0)
			return false;
		// A later registration for the same class name or spy value name replaces the earlier one,
		// and an already constructed instance is discarded.
		managerFromClassName.put(className, managerClassName);
		managerFromSpyValueClassName.put(spyValueClassName, managerClassName);
		return true;
	}
	
	/**
	 * Starts a new root generation and resets the global declaration counter.
	 */
	
	public static void inititalizeRootGeneration(String root) {
		// Starting a new root always resets the declaration counter to zero.
		_root_generation = root;
		_globlal_cpt_declaration = 0;
	}
	public static void restoreRootGeneration() {
		_root_generation = null;
		_globlal_cpt_declaration=0;
	}
	public static int getGloblalCptDeclaration() {
		return _globlal_cpt_declaration;
	}
	public static void setGloblalCptDeclaration(int i) {
		_globlal_cpt_declaration = i;
	}
	public static String getRootGeneration() {
		return _root_generation;
	}
	
	/**
	 * UNSET equals INIT, so a context that was never set cannot be told apart from one set to
	 * INIT.
	 */
	public static final int CHECK =1;
	public static final int INIT =2;
	public static final int UNSET =INIT;
	
	public static void setGenerationContext(int i){
		generationContext = i;
	}
	public static int getGenerationContext() {
		return generationContext;
	}
	
	/**
	 * Gives access to an IManageValueClass object used for the class name given.
	 * Adds the corresponding IManageValueClass to the registration internal tables.
	 * The same object that has already been instanciated is reused for optimization.
	 * 
	 * @return IManageValueClass that implements the Spy Value for this class. null if not found.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass
	 */
	public static IManageValueClass getValueManagerForClass(String className) {
		IManageValueClass valueManager = null;
		// Map values start as class name Strings and are swapped for the constructed instance on
		// first use, so each manager is built at most once per key.
		Object valueManagerObject = managerFromClassName.get(className);
		if (valueManagerObject instanceof IManageValueClass) {
			return (IManageValueClass) valueManagerObject;
		} else if (valueManagerObject instanceof String) {
			// A constructor failure throws ConverterException to the caller; the String entry
			// stays in place, so the next call tries again.
			valueManager = invokeValueManagerConstructor((String) valueManagerObject);
			if (valueManager != null) {
				// The instance is cached only under the Java class name; the same manager name
				// registered under the spy value name is instantiated separately on first use
				// there.
				managerFromClassName.put(className, valueManager);
			}
		}
		return valueManager;
	}
	
	/**
	 * Gives access to an IDefiningAttributesManager object used for the class name given.
	 * Adds the corresponding IDefiningAttributesManager to the registration internal tables.
	 * The same object that has already been instanciated is reused for optimization.
	 * 
	 * @return IDefiningAttributesManager that implements the Defining Attributes handler for this class. null if not found.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager
	 */
	public static IDefiningAttributesManager getDefiningAttributesManagerForClass(String className) {
		IDefiningAttributesManager valueManager = null;
		Object definingAttributesManagerObject = definingAttributesManagerFromClassName.get(className);
		if (definingAttributesManagerObject instanceof IDefiningAttributesManager) {
			return (IDefiningAttributesManager) definingAttributesManagerObject;
		} else if (definingAttributesManagerObject instanceof String) {
			valueManager = invokeDefiningAttributesManagerConstructor((String) definingAttributesManagerObject);
			if (valueManager != null) {
				definingAttributesManagerFromClassName.put(className, valueManager);
			}
		}
		return valueManager;
	}
	
	/**
	 * Gives access to an IDefiningAttributesComparator object used for the class name given.
	 * Adds the corresponding IDefiningAttributesComparator to the registration internal tables.
	 * The same object that has already been instanciated is reused for optimization.
	 * 
	 * @return IDefiningAttributesComparator that implements the Defining Attributes comparator for this class. null if not found.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator
	 */
	private static IDefiningAttributesComparator getDefiningAttributesComparatorForClass(String className) {
		IDefiningAttributesComparator valueManager = null;
		Object definingAttributesComparatorObject = definingAttributesComparatorFromClassName.get(className);
		if (definingAttributesComparatorObject instanceof IDefiningAttributesComparator) {
			return (IDefiningAttributesComparator) definingAttributesComparatorObject;
		} else if (definingAttributesComparatorObject instanceof String) {
			valueManager = invokeDefiningAttributesComparatorConstructor((String) definingAttributesComparatorObject);
			if (valueManager != null) {
				definingAttributesComparatorFromClassName.put(className, valueManager);
			}
		}
		return valueManager;
	}
	
	/**
	 * Gives access to an IDefiningAttributesConverter object used for the class name given.
	 * Adds the corresponding IDefiningAttributesConverter to the registration internal tables.
	 * The same object that has already been instanciated is reused for optimization.
	 * 
	 * @return IDefiningAttributesConverter that implements the Defining Attributes converter for this class. null if not found.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter
	 */
	public static IDefiningAttributesConverter getDefiningAttributesConverterForClass(String className) {
		IDefiningAttributesConverter valueManager = null;
		Object definingAttributesConverterObject = definingAttributesConverterFromClassName.get(className);
		if (definingAttributesConverterObject instanceof IDefiningAttributesConverter) {
			return (IDefiningAttributesConverter) definingAttributesConverterObject;
		} else if (definingAttributesConverterObject instanceof String) {
			valueManager = invokeDefiningAttributesConverterConstructor((String) definingAttributesConverterObject);
			if (valueManager != null) {
				definingAttributesConverterFromClassName.put(className, valueManager);
			}
		}
		return valueManager;
	}
	/**
	 * Identifies if the class name given is a registered SpyValueClass.
	 * 
	 * @param className
	 * @return true is a IManageValueClass has been found, false otherwise.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass
	 */
	public static boolean isRegisteredClassName(String className) {
		// Any registered entry counts, whether it is still a class name String or an already built
		// manager.
		return (managerFromClassName.get(className) != null);
	}
	
	/**
	 * Gives access to an IManageValueClass object used for the Spy Value class name given.
	 * Adds the corresponding IManageValueClass to the registration internal tables.
	 * The same object that has already been instanciated is reused for optimization.
	 * 
	 * @return IManageValueClass that implements the Spy Value for this class. null if not found.
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass
	 */
	public static IManageValueClass getValueManagerForSpyValueClass(String spyValueClassName) {
		IManageValueClass valueManager = null;
		Object valueManagerObject = managerFromSpyValueClassName.get(spyValueClassName);
		if (valueManagerObject instanceof IManageValueClass) {
			return (IManageValueClass) valueManagerObject;
		} else if (valueManagerObject instanceof String) {
			valueManager = invokeValueManagerConstructor((String) valueManagerObject);
			if (valueManager != null) {
				managerFromSpyValueClassName.put(spyValueClassName, valueManager);
			}
		}
		return valueManager;
	}
	
	/**
	 * This method is a static version of the method.
	 * @throws CompareNotSupportedException 
	 * @see ICompareValueClass
	 */
	public static int doCompare(Object inThisObject, Object withThisOtherObject) throws CompareNotSupportedException {
		return myself.compare(inThisObject, withThisOtherObject);
	}
	
	/** 
	 * This method returns a quality level (from 0 to 100) of a "difference" between two objects.
	 * 
	 * The comparison is made in accordance with the following rules:
	 * 
	 * <UL>
	 *     <LI> if a simple argument types (Integer, Long, Float, Double, etc.) contain the different values
	 *		  the result of the check is 0, otherwise 100;
	 *     <LI> if both arguments are "null": the result is 100;
	 *     <LI> if only the first argument is "null": the result is 0;
	 * </UL>
	 *
	 * @param inThisObject 
	 * @param withThisOtherObject 
	 * @return int from 0 to 100.
	 * @throws CompareNotSupportedException if comparison is not supported
	 * @see IManageValueClass#compare(Object, Object, ICompareValueClass)
	 */
	public int compare(Object inThisObject,Object withThisOtherObject) throws CompareNotSupportedException {
		// Null cases first
		if (inThisObject == null)
			return (withThisOtherObject == null) ? 100 : 0;

		// Booleans and Strings are compared with equals
		if((inThisObject instanceof Boolean) || (inThisObject instanceof String))
			return inThisObject.equals(withThisOtherObject) ? 100 : 0;
		
		Class inThisClass = inThisObject.getClass();
		String inThisClassName = inThisClass.getName();
		String withinThisClassName = null;
		if(withThisOtherObject!=null)
			withinThisClassName= withThisOtherObject.getClass().getName();
		// When the second object is null, sameClass is true, so the wrapper branches below fall
		// back to equals(null) and yield 0 instead of dereferencing null.
		boolean sameClass = inThisClassName.equals(withinThisClassName) || (withThisOtherObject == null);
		// Numeric and character wrappers: equals for the same class, value comparison otherwise
		if( (inThisObject instanceof Integer) || (inThisObject instanceof Long) ||
				 (inThisObject instanceof Byte) || (inThisObject instanceof Character) || (inThisObject instanceof Short)) {
			if (sameClass)
				return inThisObject.equals(withThisOtherObject) ? 100 : 0;
			else if ((withThisOtherObject instanceof Float) || (withThisOtherObject instanceof Double))
				return (convertToLong(inThisObject) == ((Number) withThisOtherObject).doubleValue()) ? 100 : 0;
			else if ((withThisOtherObject instanceof Number) || (withThisOtherObject instanceof Character))
				return (convertToLong(inThisObject) == convertToLong(withThisOtherObject)) ? 100 : 0;
			else
				return 0;
		} else if((inThisObject instanceof Float) || (inThisObject instanceof Double)) {
			if (sameClass)
				return inThisObject.equals(withThisOtherObject) ? 100 : 0;
			else if (withThisOtherObject instanceof Character)
				return (((Number)inThisObject).doubleValue() == convertToLong(withThisOtherObject)) ? 100 : 0;
			else if (withThisOtherObject instanceof Number)
				return (((Number)inThisObject).doubleValue() == ((Number) withThisOtherObject).doubleValue()) ? 100 : 0;
			else
				return 0;
		}
		
		// Search for value class manager and compare
		IManageValueClass valueManager = null;
		// Special case for array
		if (inThisClass.isArray() && !inThisClass.getComponentType().isPrimitive()) {
			valueManager = getValueManagerForClass(sObjectArrayClassName);
		} else {
			valueManager = getValueManagerForClass(inThisClassName);
		}
		
		if (valueManager != null) {
			try {
				return valueManager.compare(inThisObject, withThisOtherObject, this);
			} catch (CompareNotSupportedException ee) {
				// fall through to the defining attributes comparators
			}
		}

		// Arrays, including arrays of primitives, use the object array comparator
		IDefiningAttributesComparator definingAttributesComparator = null; 
		// Unlike the value manager lookup above, this test also routes arrays of primitives to the
		// Object[] comparator.
		if( inThisClass.isArray()) {
			definingAttributesComparator = getDefiningAttributesComparatorForClass(sObjectArrayClassName);
		}
		else {			
			definingAttributesComparator = getDefiningAttributesComparatorForClass(inThisClassName);
		}	

		if (definingAttributesComparator != null) {
			try {
				return definingAttributesComparator.compare(inThisObject, withThisOtherObject, this);
			} catch (CompareNotSupportedException ee) {
				// fall through to the registered comparators
			}
		} else {
			// Search the superclasses for a comparator
			Class sc = inThisObject.getClass().getSuperclass();
			while (sc != null) {
				definingAttributesComparator = getDefiningAttributesComparatorForClass(
						sc.getName());
				if (definingAttributesComparator != null) {
					try {
						return definingAttributesComparator.compare(inThisObject, withThisOtherObject, this);
					} catch (Exception ee) {
						// in case of comparison failure, keep searching
					}
				}
				sc = sc.getSuperclass();
			}
		}	
		
		// Try comparators added by "addDefiningAttributesComparator" method
		Enumeration daComparators = definingAttributesComparators.elements();
		DefiningAttributes definingAttributes = null;
		Object daComparatorObject = null;
		DefiningAttributesSet defAtts = null;
		// List comparators are tried in registration order and the first whose canCompareClass
		// accepts the class name wins, so the two built-in comparators take precedence over those
		// loaded from the user property file.
		while (daComparators.hasMoreElements()) {
			daComparatorObject = daComparators.nextElement();
			if (daComparatorObject != null) try {
				if (daComparatorObject instanceof IDefiningAttributesComparator) {
					if (((IDefiningAttributesComparator)daComparatorObject).canCompareClass(inThisClassName)) {
						return ((IDefiningAttributesComparator)daComparatorObject).compare(inThisObject, withThisOtherObject, this);
					}
				} else if (daComparatorObject instanceof String) {
					// Comparators stored in the list as class names are instantiated again on
					// every call and never written back into the list, unlike the map lookups that
					// cache their instances.
					definingAttributesComparator = invokeDefiningAttributesComparatorConstructor((String)daComparatorObject);
					if (definingAttributesComparator != null && definingAttributesComparator.canCompareClass(inThisClassName)) {
						return definingAttributesComparator.compare(inThisObject, withThisOtherObject, this);
					}
				}
			} catch (CompareNotSupportedException ee) {
				// A CompareNotSupportedException from a list comparator ends the search at once
				// instead of trying the remaining comparators.
				throw ee;
			}
		}
		
		// When no manager or comparator handles the class, the objects are reported as completely
		// different rather than raising an exception.
		return 0;
	}
	
	/** Convert simples types to long */ 
	private static long convertToLong(Object dummy) {
		if (dummy instanceof Character)
			return (long)((Character)dummy).charValue();
		else
			return ((Number)dummy).longValue();
	}

	/**
	 * The cause of a failed construction as the messages name it. A checked exception, such as
	 * ClassNotFoundException, reaches here wrapped, and only the name of its class is kept.
	 */
	private static String causeOf(Throwable t) {
		if (t instanceof WrappedException)
			return ((WrappedException)t).getClassName();
		return t.toString();
	}

	/** Instanciate the value manager constructor from its name (java.lang.Integer, ...) */
	static public IManageValueClass invokeValueManagerConstructor(String constName) throws ConverterException {
		try {
			// The class name is resolved and instantiated by reflection; a missing class, a
			// failing constructor or a type mismatch are all reported as ConverterException.
			return (IManageValueClass)(FtReflection.invokeConstructorExt(constName));
		} catch (Throwable t) {
			String s = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_value_manager_failed"), new Object[] {constName, causeOf(t)}); //$NON-NLS-1$
			throw new ConverterException(s);
		}
	}
	
	/** Instanciate the defining attributes manager constructor from its name (java.lang.Integer, ...) */
	static public IDefiningAttributesManager invokeDefiningAttributesManagerConstructor(String constName) throws ConverterException {
		try {
			return (IDefiningAttributesManager)(FtReflection.invokeConstructorExt(constName));
		} catch (Throwable t) {
			String s = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_manager_failed"), new Object[] {constName, causeOf(t)}); //$NON-NLS-1$
			throw new ConverterException(s);
		}
	}
	
	/** Instanciate the defining attributes comparator constructor from its name (java.lang.Integer, ...) */
	static public IDefiningAttributesComparator invokeDefiningAttributesComparatorConstructor(String constName) throws ConverterException {
		try {
			return (IDefiningAttributesComparator)(FtReflection.invokeConstructorExt(constName));
		} catch (Throwable t) {
			String s = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_comparator_failed"), new Object[] {constName, causeOf(t)}); //$NON-NLS-1$
			throw new ConverterException(s);
		}
	}
	
	/** Instanciate the defining attributes converter constructor from its name (java.lang.Integer, ...) */
	static public IDefiningAttributesConverter invokeDefiningAttributesConverterConstructor(String constName) throws ConverterException {
		try {
			return (IDefiningAttributesConverter)(FtReflection.invokeConstructorExt(constName));
		} catch (Throwable t) {
			String s = MessageFormat.format(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_construct_definingattributes_converter"), new Object[] {constName, causeOf(t)}); //$NON-NLS-1$
			throw new ConverterException(s);
		}
	}
	
	/**
	 * Adds a defining attributes manager constructor with its associated Java class name
	 * 
	 * @param className (ex: java.langString, java.lang.Integer, ...)
	 * @param managerClassName (ex: com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigDecimalManager, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager
	 */
	public static boolean addDefiningAttributesManager(String className, String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (className == null || className.length() == 0 ||
				managerClassName == null || managerClassName.length() == 0)
			return false;
		
		// Registering again for a class name replaces the previous entry, so the user property
		// file loaded in the static block overrides the built-in mapping for the same class.
		definingAttributesManagerFromClassName.put(className, managerClassName);
		return true;
	}
	
	/**
	 * Adds a defining attributes manager constructor.
	 * These manager will be searched in case of no other manager associated to the class are found.
	 * 
	 * @param managerClassName (ex: com.ibm.rational.domain.jcraftsman.impl.daMangers.StructJavaValueManager, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager
	 */
	public static boolean addDefiningAttributesManager(String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (managerClassName == null || managerClassName.length() == 0)
			return false;
		
		// Duplicate names are kept; each copy is consulted in turn by the lookups that walk this
		// list.
		definingAttributesManagers.add(managerClassName);
		return true;
	}
	
	/**
	 * Adds a defining attributes comparator constructor.
	 * These comparators will be searched in case of no other comparator associated to the class are found.
	 * 
	 * @param managerClassName (ex: com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.GenericComparator, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator
	 */
	public static boolean addDefiningAttributesComparator(String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (managerClassName == null || managerClassName.length() == 0)
			return false;
		
		definingAttributesComparators.add(managerClassName);
		return true;
	}
	
	/**
	 * Adds a defining attributes comparator constructor with its associated Java class name
	 * 
	 * @param className (ex: java.langString, java.lang.Integer, ...)
	 * @param managerClassName (ex: com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigDecimalComparator, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator
	 */
	public static boolean addDefiningAttributesComparator(String className, String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (className == null || className.length() == 0 ||
				managerClassName == null || managerClassName.length() == 0)
			return false;
		
		definingAttributesComparatorFromClassName.put(className, managerClassName);
		return true;
	}
	
	/**
	 * Adds a defining attributes converter constructor.
	 * These converters will be searched in case of no other converter associated to the class are found.
	 * 
	 * @param managerClassName (ex: com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.MapConverter, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter
	 */
	public static boolean addDefiningAttributesConverter(String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (managerClassName == null || managerClassName.length() == 0)
			return false;
		
		definingAttributesConverters.add(managerClassName);
		return true;
	}
	
	/**
	 * Adds a defining attributes converter constructor with its associated Java class name
	 * 
	 * @param className (ex: java.langString, java.lang.Integer, ...)
	 * @param managerClassName (ex: com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.BigDecimalManager, ...)
	 * @return true if managerClassName was successfully registered, false otherwise
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter
	 */
	public static boolean addDefiningAttributesConverter(String className, String managerClassName) {
		
		/** don't accept internal class specifications internalName is null, className is null,
		 or managerClassName is null or of 0) length */
		if (className == null || className.length() == 0 ||
				managerClassName == null || managerClassName.length() == 0)
			return false;
		
		definingAttributesConverterFromClassName.put(className, managerClassName);
		return true;
	}
	
	/**
	 * Returns the Defining Attributes of a class
	 * This method can be used to search attributes to a class from your manager adding the attributes.
	 * 
	 * @param project Java project from which the defining attributes will be computed from (field names, properties names, methods names, ...)
	 * @param className class name of the class from which the defining attributes are needed
	 * @return IDefiningAttributesSet containing the Defining Attributes (or empty object if none found).
	 * 
	 * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager#getDefiningAttributes(IJavaProject, String)
	 */
	public static IDefiningAttributesSet getDefiningAttributesForClass(IJavaProject project, String className) {
		
		// The result is never null; when nothing matches, an empty set is returned.
		DefiningAttributesSet dAsSet = new DefiningAttributesSet();
		
		IDefiningAttributesSet das_rawSet = null;
		IDefiningAttributesSet das_set = null;
		
		/** First search for managers added by "addDefiningAttributesManager" method */
		IDefiningAttributesManager definingAttributesManager = getDefiningAttributesManagerForClass(className);
		
		if (definingAttributesManager != null) {
			if (definingAttributesManager.canSupportClass(project, className)) {
				das_set = definingAttributesManager.getDefiningAttributes(project, className);
			}
		} else {
			try {
				// Instantiate the class object from which we are looking for defining attributes on
				
				Class clazz = Class.forName(className);
				Class sc = clazz.getSuperclass();
				
				String superClassName = null;
				while (sc != null) {
					superClassName = sc.getName();
					
					// Search by super class name for a manager
					definingAttributesManager = getDefiningAttributesManagerForClass(superClassName);
					if (definingAttributesManager != null) {
						// canSupportClass is asked about the superclass name, but the attributes
						// are computed for the original class name.
						if (definingAttributesManager.canSupportClass(project, superClassName)) {
							// Every matching superclass overwrites the previous result, so the
							// highest matching ancestor wins over nearer ones.
							das_set = definingAttributesManager.getDefiningAttributes(project, className);
						}
					}
					sc = sc.getSuperclass();
				}
			} catch (ClassNotFoundException e) {
				// Class not loadable: no super class search
			}
		}
		
		// Add the result of the class specific manager
		if (das_set != null) dAsSet.addAll(das_set);
		
		/** Try manager added by "addDefiningAttributesManager" method */
		Object daManagerObject = null;
		for (int i = 0; i < definingAttributesManagers.size(); i++) {
			daManagerObject = definingAttributesManagers.elementAt(i);
			if (daManagerObject != null) {
				if (daManagerObject instanceof IDefiningAttributesManager) {
					if (((IDefiningAttributesManager)daManagerObject).canSupportClass(project, className)) {
						das_rawSet = ((IDefiningAttributesManager)daManagerObject).getDefiningAttributes(project, className);
					}
				} else if (daManagerObject instanceof String) {
					// Managers stored by name are instantiated again on every call, and a
					// construction failure propagates as ConverterException.
					definingAttributesManager = invokeDefiningAttributesManagerConstructor((String)daManagerObject);
					if (definingAttributesManager != null && definingAttributesManager.canSupportClass(project, className)) {
						das_rawSet = definingAttributesManager.getDefiningAttributes(project, className);
					}
				}
			}
			if (das_rawSet != null) dAsSet.addAll(das_rawSet);
			// Initialize each loop
			das_rawSet = null;
		}
		
		return dAsSet;
	}
	
	/** This method tells if the class given is a primitive, wrapper or String class, or has a registered value manager
	 * 
	 * @param classname
	 * @return true if found, false otherwise
	 */
	public static boolean isValueClass(String classname){
		return ((primitives.get(classname)!=null) || RegisteredConverters.isRegisteredClassName(classname) );
	}
	
	
	/**
	 * Gives access to the main entry point. It is a static method.
	 * @param object to convert to a defining attributes
	 * @throws ConvertNotSupportedException 
	 */
	public static IDefiningAttributes doConvert(Object object) throws ConvertNotSupportedException {
		return myself.convert(object);
	}
	
	/** 
	 * Implementation of IConvertToDefiningAttributes interface
	 */
	public IDefiningAttributes convert(Object theObject) throws ConvertNotSupportedException {
		// Null is never converted; it is reported as unsupported.
		if (theObject == null)
			throw new ConvertNotSupportedException();
		
		String className = theObject.getClass().getName();
		
		IDefiningAttributesConverter converter = getDefiningAttributesConverterForClass(className);
		
		if (converter != null) {
			try {
				// A ConvertNotSupportedException from the exact class converter is ignored so the
				// list converters get a chance; the superclass walk is skipped in that case.
				return converter.convert(theObject, this);
			} catch (ConvertNotSupportedException e) {}
		} else {
			// Search by super class name for a converter
			
			Class sc = theObject.getClass().getSuperclass();			
			while (sc != null) {
				// The nearest superclass with a converter that succeeds wins; one that declines
				// lets the walk continue upward.
				converter = getDefiningAttributesConverterForClass(sc.getName());
				if (converter != null) {
					try {
						return converter.convert(theObject, this);
					} catch (ConvertNotSupportedException e) {}
				}
				sc = sc.getSuperclass();
			}
		}
		
		// Try converters added by "addDefiningAttributesConverter" method
		Enumeration daConverters = definingAttributesConverters.elements();
		DefiningAttributes definingAttributes = null;
		Object daConverterObject = null;
		DefiningAttributesSet defAtts = null;
		if (!daConverters.hasMoreElements()) {
			throw new ConvertNotSupportedException();
		}
		while (daConverters.hasMoreElements()) {
			daConverterObject = daConverters.nextElement();
			if (daConverterObject != null) try {
				if (daConverterObject instanceof IDefiningAttributesConverter) {
					// Instances already in the list are queried with the class name, while those
					// built from a name below are queried with the object itself.
					if (((IDefiningAttributesConverter)daConverterObject).canConvertObject(className)) {
						return ((IDefiningAttributesConverter)daConverterObject).convert(theObject, this);
					}
				} else if (daConverterObject instanceof String) {
					converter = invokeDefiningAttributesConverterConstructor((String)daConverterObject);
					if (converter != null && converter.canConvertObject(theObject)) {
						return converter.convert(theObject, this);
					}
				}
			} catch (ConvertNotSupportedException e) {
				// The first list converter that accepts the object but then refuses stops the
				// search instead of trying later converters.
				throw e;
			}
		}
		
		// Reached when no list converter accepted the object.
		throw new ConvertNotSupportedException();
	}
}

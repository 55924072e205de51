/*
 * Gives static, typed access to the assistant settings held in the plug-in's shared JFace
 * preference store: the name, prefix and suffix, the visibility flags, the type and array
 * dimensions, the modifier flags, the throws text, the initial value and the getter/setter flags.
 * Most settings come as a triple: a reader for the current value, a writer, and a reader for the
 * registered default. The "_Enable" keys have a reader and a writer but no default reader. Every
 * accessor looks the store up again through getPreferenceStore, so the class holds no state of its
 * own. A reader, its writer and its default reader only refer to the same setting while they spell
 * the key string exactly alike, because keys are case-sensitive.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class to hold easy accessors to AMAssist preferences
 */
public class AMPreferenceAdapter
    implements IAMPreferenceConstants
{
	/**
	 * Retrieve the preference store
	 */
	private static IPreferenceStore getPreferenceStore()
	{
		// Looks up the plug-in's store on every call instead of caching it, so all accessors see
		// the same store the page binds in init. If UMLJDTUIPlugin.getDefault() returned null,
		// every accessor would throw a NullPointerException here.
		return UMLJDTUIPlugin.getDefault().getPreferenceStore();
	}

	/** ====================================================================
	 * get* methods for all preferences related to adapter
	 *
	 */

	public static boolean isMethodAssistantOn()
	{
		// Reads "method_assistant_on". JFace returns the registered default when no current value
		// is set, and false when there is neither, so a key that was never initialized reads as
		// off.
		return getPreferenceStore().getBoolean("method_assistant_on");
	}
	//--------------------------------------------------------
	public static boolean isFieldAssistantOn()
	{
		// Same lookup as the method flag, but against its own key, so the two assistants are
		// switched on and off independently.
		return getPreferenceStore().getBoolean("field_assistant_on");
	}
	//--------------------------------------------------------
	public static String getMethodName()
	{
		// String readers return the current value, then the registered default, then the empty
		// string, so callers get an empty name rather than null when nothing was ever stored.
		return getPreferenceStore().getString("method_name");
	}
	//--------------------------------------------------------
	public static String getMethodNamePrefix()
	{
		// Only the raw prefix is returned; joining prefix, name and suffix is left to callers.
		return getPreferenceStore().getString("method_prefix");
	}
	//--------------------------------------------------------
	public static String getMethodNameSuffix()
	{
		return getPreferenceStore().getString("method_suffix");
	}
	//--------------------------------------------------------
	public static String getFieldName()
	{
		// Field name, prefix and suffix use their own "field_" keys, so method and field naming
		// settings never share a value.
		return getPreferenceStore().getString("field_name");
	}
	//--------------------------------------------------------
	public static String getFieldNamePrefix()
	{
		return getPreferenceStore().getString("field_prefix");
	}
	//--------------------------------------------------------
	public static String getFieldNameSuffix()
	{
		return getPreferenceStore().getString("field_suffix");
	}
	//--------------------------------------------------------
	public static boolean isFieldPublic()
	{
		// The four field visibility flags are separate booleans. The page's radio buttons allow
		// only one selection, but nothing here enforces that, so callers may see several true or
		// all false.
		return getPreferenceStore().getBoolean("field_visibility_public");
	}
	//--------------------------------------------------------
	public static boolean isFieldProtected()
	{
		return getPreferenceStore().getBoolean("field_visibility_protected");
	}
	//--------------------------------------------------------
	public static boolean isFieldPrivate()
	{
		return getPreferenceStore().getBoolean("field_visibility_private");
	}
	//--------------------------------------------------------
	public static boolean isFieldPackage()
	{
		return getPreferenceStore().getBoolean("field_visibility_package");
	}
	//--------------------------------------------------------
	public static boolean isMethodPublic()
	{
		// Method visibility works like the field flags, with its own four independent
		// "method_visibility_" keys.
		return getPreferenceStore().getBoolean("method_visibility_public");
	}
	//--------------------------------------------------------
	public static boolean isMethodProtected()
	{
		return getPreferenceStore().getBoolean("method_visibility_protected");
	}
	//--------------------------------------------------------
	public static boolean isMethodPrivate()
	{
		return getPreferenceStore().getBoolean("method_visibility_private");
	}
	//--------------------------------------------------------
	public static boolean isMethodPackage()
	{
		return getPreferenceStore().getBoolean("method_visibility_package");
	}
	//--------------------------------------------------------
	public static String getMethodReturnType()
	{
		// Returns free text: the page's combo accepts typed input as well as fully qualified names
		// inserted by the type browser.
		return getPreferenceStore().getString("method_return_type");
	}
	//--------------------------------------------------------
	public static String getFieldType()
	{
		return getPreferenceStore().getString("field_type");
	}
	//--------------------------------------------------------
	public static int getMethodDimensions()
	{
		// Returns 0 when neither a current nor a default value exists. The page clamps its spinner
		// to 0..255, but this reader returns whatever int was stored.
		return getPreferenceStore().getInt("method_dimensions");
	}
	//--------------------------------------------------------
	public static int getFieldDimensions()
	{
		return getPreferenceStore().getInt("field_dimensions");
	}
	//--------------------------------------------------------
	public static boolean isMethodStatic()
	{
		// Method modifiers are stored as pairs: this value key and a separate "_Enable" key with a
		// capitalised modifier name. The two are read independently, and the mixed-case spelling
		// must match the writer exactly.
		return getPreferenceStore().getBoolean("method_Static");
	}
	//--------------------------------------------------------
	public static boolean isMethodStaticEnabled()
	{
		// Reads the companion "method_Static_Enable" key. Nothing here links its value to the
		// value key read above.
		return getPreferenceStore().getBoolean("method_Static_Enable");
	}
	//--------------------------------------------------------
	public static boolean isMethodFinal()
	{
		return getPreferenceStore().getBoolean("method_Final");
	}
	//--------------------------------------------------------
	public static boolean isMethodFinalEnabled()
	{
		return getPreferenceStore().getBoolean("method_Final_Enable");
	}
	//--------------------------------------------------------
	public static boolean isMethodStrictFP()
	{
		return getPreferenceStore().getBoolean("method_StrictFP");
	}
	//--------------------------------------------------------
	public static boolean isMethodStrictFPEnabled()
	{
		return getPreferenceStore().getBoolean("method_StrictFP_Enable");
	}
	//--------------------------------------------------------
	public static boolean isMethodNative()
	{
		return getPreferenceStore().getBoolean("method_Native");
	}
	//--------------------------------------------------------
	public static boolean isMethodNativeEnabled()
	{
		return getPreferenceStore().getBoolean("method_Native_Enable");
	}
	//--------------------------------------------------------
	public static boolean isMethodAbstract()
	{
		return getPreferenceStore().getBoolean("method_Abstract");
	}
	//--------------------------------------------------------
	public static boolean isMethodAbstractEnabled()
	{
		return getPreferenceStore().getBoolean("method_Abstract_Enable");
	}
	//--------------------------------------------------------
	public static boolean isMethodSynchronized()
	{
		return getPreferenceStore().getBoolean("method_Synchronized");
	}
	//--------------------------------------------------------
	public static boolean isMethodSynchronizedEnabled()
	{
		return getPreferenceStore().getBoolean("method_Synchronized_Enable");
	}
	//--------------------------------------------------------
	public static boolean isFieldStatic()
	{
		// Field modifiers have only value keys; unlike method modifiers, there is no "_Enable"
		// companion for static, final, transient or volatile.
		return getPreferenceStore().getBoolean("field_Static");
	}
	//--------------------------------------------------------
	public static boolean isFieldFinal()
	{
		return getPreferenceStore().getBoolean("field_Final");
	}
	//--------------------------------------------------------
	public static boolean isFieldTransient()
	{
		return getPreferenceStore().getBoolean("field_Transient");
	}
	//--------------------------------------------------------
	public static boolean isFieldVolatile()
	{
		return getPreferenceStore().getBoolean("field_Volatile");
	}
	//--------------------------------------------------------
	public static String getMethodThrowsValue()
	{
		// Throws text is returned as stored, with no parsing or splitting into separate types.
		return getPreferenceStore().getString("method_throws_value");
	}
	//--------------------------------------------------------
	public static String getFieldInitValue()
	{
		return getPreferenceStore().getString("field_init_value");
	}
	//--------------------------------------------------------
	public static boolean fieldHasSetter()
	{
		// The setter and getter flags are two independent booleans, so either, both or neither can
		// be on.
		return getPreferenceStore().getBoolean("field_setter");
	}
	//--------------------------------------------------------
	public static boolean fieldHasGetter()
	{
		return getPreferenceStore().getBoolean("field_getter");
	}
		
	/** ====================================================================
	 * set* methods to store corresponding pref values
	 *
	 */
	
	//--------------------------------------------------------
	public static void setMethodAssistantOn(boolean value)
	{
		// Writers change only the current value in the store; the default stays as registered.
		// Listeners registered on the store are notified when the value changes. Nothing here asks
		// the store to save.
		getPreferenceStore().setValue("method_assistant_on", value);
	}
	//--------------------------------------------------------
	public static void setFieldAssistantOn(boolean value)
	{
		getPreferenceStore().setValue("field_assistant_on", value);
	}
	//--------------------------------------------------------
	public static void setMethodName(String value)
	{
		// Stores the name string as given, with no validation; checking names is done on the page
		// through validateName before values reach this writer.
		getPreferenceStore().setValue("method_name", value);
	}
	//--------------------------------------------------------
	public static void setMethodNamePrefix(String value)
	{
		getPreferenceStore().setValue("method_prefix", value);
	}
	//--------------------------------------------------------
	public static void setMethodNameSuffix(String value)
	{
		getPreferenceStore().setValue("method_suffix", value);
	}
	//--------------------------------------------------------
	public static void setFieldName(String value)
	{
		getPreferenceStore().setValue("field_name", value);
	}
	//--------------------------------------------------------
	public static void setFieldNamePrefix(String value)
	{
		getPreferenceStore().setValue("field_prefix", value);
	}
	//--------------------------------------------------------
	public static void setFieldNameSuffix(String value)
	{
		getPreferenceStore().setValue("field_suffix", value);
	}
	//--------------------------------------------------------
	public static void setFieldPublic(boolean value)
	{
		// Each visibility writer touches only its own key, so setting one flag true does not clear
		// the other three. A caller must write all four to keep exactly one set.
		getPreferenceStore().setValue("field_visibility_public", value);
	}
	//--------------------------------------------------------
	public static void setFieldProtected(boolean value)
	{
		getPreferenceStore().setValue("field_visibility_protected", value);
	}
	//--------------------------------------------------------
	public static void setFieldPrivate(boolean value)
	{
		getPreferenceStore().setValue("field_visibility_private", value);
	}
	//--------------------------------------------------------
	public static void setFieldPackage(boolean value)
	{
		getPreferenceStore().setValue("field_visibility_package", value);
	}
	//--------------------------------------------------------
	public static void setMethodPublic(boolean value)
	{
		getPreferenceStore().setValue("method_visibility_public", value);
	}
	//--------------------------------------------------------
	public static void setMethodProtected(boolean value)
	{
		getPreferenceStore().setValue("method_visibility_protected", value);
	}
	//--------------------------------------------------------
	public static void setMethodPrivate(boolean value)
	{
		getPreferenceStore().setValue("method_visibility_private", value);
	}
	//--------------------------------------------------------
	public static void setMethodPackage(boolean value)
	{
		getPreferenceStore().setValue("method_visibility_package", value);
	}
	//--------------------------------------------------------
	public static void setMethodReturnType(String value)
	{
		getPreferenceStore().setValue("method_return_type", value);
	}
	//--------------------------------------------------------
	public static void setMethodDimensions(int value)
	{
		// Stores any int, including negatives or values above 255; the 0..255 range is kept only
		// by the page's spinner check.
		getPreferenceStore().setValue("method_dimensions", value);
	}
	//--------------------------------------------------------
	public static void setFieldType(String value)
	{
		getPreferenceStore().setValue("field_type", value);
	}
	//--------------------------------------------------------
	public static void setFieldDimensions(int value)
	{
		getPreferenceStore().setValue("field_dimensions", value);
	}
	//--------------------------------------------------------
	public static void setMethodStatic(boolean value)
	{
		// Writes only the value key; the matching "_Enable" key has its own writer and must be set
		// separately.
		getPreferenceStore().setValue("method_Static", value);
	}
	//--------------------------------------------------------
	public static void setMethodStaticEnabled(boolean value)
	{
		// Writes the enable companion alone; the "method_Static" value key is left unchanged.
		getPreferenceStore().setValue("method_Static_Enable", value);
	}
	//--------------------------------------------------------
	public static void setMethodFinal(boolean value)
	{
		getPreferenceStore().setValue("method_Final", value);
	}
	//--------------------------------------------------------
	public static void setMethodFinalEnabled(boolean value)
	{
		getPreferenceStore().setValue("method_Final_Enable", value);
	}
	//--------------------------------------------------------
	public static void setMethodStrictFP(boolean value)
	{
		getPreferenceStore().setValue("method_StrictFP", value);
	}
	//--------------------------------------------------------
	public static void setMethodStrictFPEnabled(boolean value)
	{
		getPreferenceStore().setValue("method_StrictFP_Enable", value);
	}
	//--------------------------------------------------------
	public static void setMethodNative(boolean value)
	{
		getPreferenceStore().setValue("method_Native", value);
	}
	//--------------------------------------------------------
	public static void setMethodNativeEnabled(boolean value)
	{
		getPreferenceStore().setValue("method_Native_Enable", value);
	}
	//--------------------------------------------------------
	public static void setMethodAbstract(boolean value)
	{
		getPreferenceStore().setValue("method_Abstract", value);
	}
	//--------------------------------------------------------
	public static void setMethodAbstractEnabled(boolean value)
	{
		getPreferenceStore().setValue("method_Abstract_Enable", value);
	}
	//--------------------------------------------------------
	public static void setMethodSynchronized(boolean value)
	{
		getPreferenceStore().setValue("method_Synchronized", value);
	}
	//--------------------------------------------------------
	public static void setMethodSynchronizedEnabled(boolean value)
	{
		getPreferenceStore().setValue("method_Synchronized_Enable", value);
	}
	//--------------------------------------------------------
	public static void setFieldStatic(boolean value)
	{
		getPreferenceStore().setValue("field_Static", value);
	}
	//--------------------------------------------------------
	public static void setFieldFinal(boolean value)
	{
		getPreferenceStore().setValue("field_Final", value);
	}
	//--------------------------------------------------------
	public static void setFieldTransient(boolean value)
	{
		getPreferenceStore().setValue("field_Transient", value);
	}
	//--------------------------------------------------------
	public static void setFieldVolatile(boolean value)
	{
		getPreferenceStore().setValue("field_Volatile", value);
	}
	//--------------------------------------------------------
	public static void setMethodThrowsValue(String value)
	{
		getPreferenceStore().setValue("method_throws_value", value);
	}
	//--------------------------------------------------------
	public static void setFieldInitValue(String value)
	{
		getPreferenceStore().setValue("field_init_value", value);
	}
	//--------------------------------------------------------
	public static void setFieldHasSetter(boolean value)
	{
		getPreferenceStore().setValue("field_setter", value);
	}
	//--------------------------------------------------------
	public static void setFieldHasGetter(boolean value)
	{
		getPreferenceStore().setValue("field_getter", value);
	}
	
	/** ====================================================================
	 * getDefault* methods for all preferences related to adapter
	 *
	 */
	
	public static boolean isMethodAssistantOnDefault()
	{
		// Default readers ignore the current value and read only the registered default layer.
		// That lets a page restore factory values without losing what was stored. With no default
		// registered they give false, 0 or the empty string.
		return getPreferenceStore().getDefaultBoolean("method_assistant_on");
	}
	//--------------------------------------------------------
	public static boolean isFieldAssistantOnDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_assistant_on");
	}
	//--------------------------------------------------------
	public static String getMethodNameDefault()
	{
		// Default name prefix and suffix readers follow the same pattern, each returning the empty
		// string when no default string is registered.
		return getPreferenceStore().getDefaultString("method_name");
	}
	//--------------------------------------------------------
	public static String getMethodNamePrefixDefault()
	{
		return getPreferenceStore().getDefaultString("method_prefix");
	}
	//--------------------------------------------------------
	public static String getMethodNameSuffixDefault()
	{
		return getPreferenceStore().getDefaultString("method_suffix");
	}
	//--------------------------------------------------------
	public static String getFielddNameDefault()
	{
		// Despite its spelling, this reads the default of the same "field_name" key used by
		// getFieldName and setFieldName.
		return getPreferenceStore().getDefaultString("field_name");
	}
	//--------------------------------------------------------
	public static String getFieldNamePrefixDefault()
	{
		return getPreferenceStore().getDefaultString("field_prefix");
	}
	//--------------------------------------------------------
	public static String getFieldNameSuffixDefault()
	{
		return getPreferenceStore().getDefaultString("field_suffix");
	}
	//--------------------------------------------------------
	public static boolean isFieldPublicDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_visibility_public");
	}
	//--------------------------------------------------------
	public static boolean isFieldProtectedDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_visibility_protected");
	}
	//--------------------------------------------------------
	public static boolean isFieldPrivateDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_visibility_private");
	}
	//--------------------------------------------------------
	public static boolean isFieldPackageDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_visibility_package");
	}
	//--------------------------------------------------------
	public static boolean isMethodPublicDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_visibility_public");
	}
	//--------------------------------------------------------
	public static boolean isMethodProtectedDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_visibility_protected");
	}
	//--------------------------------------------------------
	public static boolean isMethodPrivateDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_visibility_private");
	}
	//--------------------------------------------------------
	public static boolean isMethodPackageDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_visibility_package");
	}
	//--------------------------------------------------------
	public static String getMethodReturnTypeDefault()
	{
		return getPreferenceStore().getDefaultString("method_return_type");
	}
	//--------------------------------------------------------
	public static String getFieldTypeDefault()
	{
		return getPreferenceStore().getDefaultString("field_type");
	}
	//--------------------------------------------------------
	public static int getMethodDimensionsDefault()
	{
		// Returns 0 when no default int is registered for the dimensions key.
		return getPreferenceStore().getDefaultInt("method_dimensions");
	}
	//--------------------------------------------------------
	public static int getFieldDimensionsDefault()
	{
		return getPreferenceStore().getDefaultInt("field_dimensions");
	}
	//--------------------------------------------------------
	public static boolean isMethodStaticDefault()
	{
		// Only the modifier value keys have default readers; the "_Enable" keys have none, so
		// their defaults cannot be read through this class.
		return getPreferenceStore().getDefaultBoolean("method_Static");
	}
	//--------------------------------------------------------
	public static boolean isMethodFinalDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_Final");
	}
	//--------------------------------------------------------
	public static boolean isMethodStrictFPDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_StrictFP");
	}
	//--------------------------------------------------------
	public static boolean isMethodNativeDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_Native");
	}
	//--------------------------------------------------------
	public static boolean isMethodAbstractDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_Abstract");
	}
	//--------------------------------------------------------
	public static boolean isMethodSynchronizedDefault()
	{
		return getPreferenceStore().getDefaultBoolean("method_Synchronized");
	}
	//--------------------------------------------------------
	public static boolean isFieldStaticDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_Static");
	}
	//--------------------------------------------------------
	public static boolean isFieldFinalDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_Final");
	}
	//--------------------------------------------------------
	public static boolean isFieldTransientDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_Transient");
	}
	//--------------------------------------------------------
	public static boolean isFieldVolatileDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_Volatile");
	}
	//--------------------------------------------------------
	public static String getMethodThrowsValueDefault()
	{
		return getPreferenceStore().getDefaultString("method_throws_value");
	}
	//--------------------------------------------------------
	public static String getFieldInitValueDefault()
	{
		return getPreferenceStore().getDefaultString("field_init_value");
	}
	//--------------------------------------------------------
	public static boolean fieldHasSetterDefault()
	{
		// Reads the default setter flag; fieldHasGetterDefault below reads the getter flag's
		// default the same way.
		return getPreferenceStore().getDefaultBoolean("field_setter");
	}
	//--------------------------------------------------------
	public static boolean fieldHasGetterDefault()
	{
		return getPreferenceStore().getDefaultBoolean("field_getter");
	}
}

/*
 * Registers default values for the code-generation, stub, instrumentation and record-type
 * preferences, then migrates values stored by an earlier release when the store's version marker
 * differs from the current one. initializeDefaultPreferences first calls setDefault for fifteen
 * keys taken from TestCst, then reads the version key. On a mismatch it runs migratePreferences,
 * logs either success or the failure, and always stamps the current version. migratePreferences
 * hands the same fifteen keys to a PreferencesMigrator, converting each as a string or as a
 * boolean with its TestCst default.
 */
package com.ibm.rational.test.ct.core.preferences;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.preferences.cst.TestCst;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.preferences.PreferencesMigrator;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * The Eclipse runtime invokes initializeDefaultPreferences when this plugin's default preference
 * values are first needed; the class keeps no state between calls.
 */
public class PreferencesInitializer extends AbstractPreferenceInitializer {


	/**
	 * This version of NXT preferences.
	 */
	private final static String THIS_VERSION_PREFERENCES_ID = "6.0.1"; //$NON-NLS-1$


	/*
	 * ************************************** METHODS TO OVERRIDE **************************************
	 */	
	
	/**
	 * Initializes the default NXT preferences within the
	 * Preference Store and migrates the preferences of the previous version.
	 */
	public void initializeDefaultPreferences() {
		// Defaults and the version marker are both written to this single plugin store, obtained
		// from the core plugin's singleton.
		Preferences store = NXTCore.getDefault().getPluginPreferences();

		// setDefault only fixes the fallback value; a value already stored for the same key still
		// wins when it is read.
		store.setDefault( TestCst.CodeGen.General.P_GEN_VAR_PATTERN_ID, TestCst.CodeGen.General.P_GEN_VAR_PATTERN);
		store.setDefault( TestCst.CodeGen.Test.P_TEST_NAME_SUFFIX_ID, TestCst.CodeGen.Test.P_TEST_NAME_SUFFIX);
		store.setDefault( TestCst.CodeGen.Test.P_TEST_PACKAGE_DEFAULT_NAME_ID, TestCst.CodeGen.Test.P_TEST_PACKAGE_DEFAULT_NAME);
		store.setDefault(TestCst.CodeGen.Test.P_GENERATE_TEST_IN_SAME_PACKAGE_ID, TestCst.CodeGen.Test.P_GENERATE_TEST_IN_SAME_PACKAGE);
		store.setDefault( TestCst.CodeGen.WS.P_JAVA_GENERATION_ID, TestCst.CodeGen.WS.P_JAVA_GENERATION_DEFAULT);
		store.setDefault( TestCst.CodeGen.Stub.P_PRIVATE_GEN_ID, TestCst.CodeGen.Stub.P_PRIVATE_GEN);
		store.setDefault( TestCst.PrefsKeys.CQ.RECORD_TYPE_ID, TestCst.PrefsKeys.CQ.RECORD_TYPE_DEFAULT);
		store.setDefault(TestCst.CodeGen.RunTest.P_RUN_TEST_ID,	TestCst.CodeGen.RunTest.P_RUN_TEST_DEFAULT);
		store.setDefault( TestCst.CodeGen.Advanced.P_IF_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_IF_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_FOR_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_FOR_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_WHILE_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_WHILE_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_DO_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_DO_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_SYNCH_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_SYNCH_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_ASSERT_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_ASSERT_INSTR_BOOL);
		store.setDefault( TestCst.CodeGen.Advanced.P_SWITCH_INSTR_BOOL_ID, TestCst.CodeGen.Advanced.P_SWITCH_INSTR_BOOL);

		//
		// PREFERENCES MIGRATION CODE
		//
		String storedPreferencesID = store.getString( TestCst.PrefsKeys.P_PREFERENCES_VERSION_ID);
		// Any stored version other than exactly "6.0.1" triggers migration: a store holding
		// "6.0.0" is migrated, while one already stamped "6.0.1" skips this block.
		if( !THIS_VERSION_PREFERENCES_ID.equals( storedPreferencesID))
		{
			try
			{
				migratePreferences();
				Log.info( NXTCore.getDefault(), -1,
						"Component Test core preferences were successfully migrated from version 6.0.0");//$NON-NLS-1$
			}
			catch( Throwable t)
			{
				// Catching Throwable keeps a failed migration from aborting default
				// initialization; the error is only logged, and earlier values may be lost.
				Log.error( NXTCore.getDefault(), -1, "Unable to migrate core preferences from version 6.0.0. Any Component Test 6.0.0 core preference may be lost.",//$NON-NLS-1$
						t);
			}
			finally
			{
				// Runs whether migration succeeded or threw, so migration is attempted at most
				// once per store: after a failure the marker still reads "6.0.1" and the next
				// start does not retry.
				store.setValue( TestCst.PrefsKeys.P_PREFERENCES_VERSION_ID, THIS_VERSION_PREFERENCES_ID);
			}
		}
		// END OF PREFERENCES MIGRATION CODE
	}
	
	
	
	/**
	 * Converts each of the fifteen keys registered above, six as strings and nine as booleans; any
	 * exception thrown here propagates to the catch in initializeDefaultPreferences.
	 */
	private void migratePreferences()
	{
		// Built with the core plugin and the infrastructure preferences qualifier; each boolean
		// conversion also receives the matching TestCst default.
		PreferencesMigrator migrator = new PreferencesMigrator( NXTCore.getDefault(),
				"com.ibm.rational.test.ct.infrastructure.preferences");//$NON-NLS-1$
		
		// CodeGen.General.P_GEN_VAR_PATTERN_ID
		migrator.convertStringPreference( TestCst.CodeGen.General.P_GEN_VAR_PATTERN_ID);

		// Test.P_TEST_NAME_SUFFIX_ID
		migrator.convertStringPreference( TestCst.CodeGen.Test.P_TEST_NAME_SUFFIX_ID);

		// Test.P_TEST_PACKAGE_DEFAULT_NAME_ID
		migrator.convertStringPreference( TestCst.CodeGen.Test.P_TEST_PACKAGE_DEFAULT_NAME_ID);

		// Test.P_GENERATE_TEST_IN_SAME_PACKAGE_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Test.P_GENERATE_TEST_IN_SAME_PACKAGE_ID,
				TestCst.CodeGen.Test.P_GENERATE_TEST_IN_SAME_PACKAGE);

		// WS.P_JAVA_GENERATION_ID
		migrator.convertStringPreference( TestCst.CodeGen.WS.P_JAVA_GENERATION_ID);

		// Stub.P_PRIVATE_GEN_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Stub.P_PRIVATE_GEN_ID,
				TestCst.CodeGen.Stub.P_PRIVATE_GEN);

		// CQ.RECORD_TYPE_ID
		migrator.convertStringPreference( TestCst.PrefsKeys.CQ.RECORD_TYPE_ID);

		// RunTest.P_RUN_TEST_ID
		migrator.convertStringPreference( TestCst.CodeGen.RunTest.P_RUN_TEST_ID);

		// Advanced.P_IF_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_IF_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_IF_INSTR_BOOL);

		// Advanced.P_FOR_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_FOR_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_FOR_INSTR_BOOL);

		// Advanced.P_WHILE_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_WHILE_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_WHILE_INSTR_BOOL);

		// Advanced.P_DO_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_DO_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_DO_INSTR_BOOL);

		// Advanced.P_SYNCH_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_SYNCH_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_SYNCH_INSTR_BOOL);

		// Advanced.P_ASSERT_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_ASSERT_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_ASSERT_INSTR_BOOL);

		// Advanced.P_SWITCH_INSTR_BOOL_ID
		migrator.convertBooleanPreference( TestCst.CodeGen.Advanced.P_SWITCH_INSTR_BOOL_ID,
				TestCst.CodeGen.Advanced.P_SWITCH_INSTR_BOOL);
	}
}

package com.ibm.rational.test.ct.core.preferences.cst;

/**
 * Preference keys and their default values, grouped by preference page; the key strings are what
 * is persisted, so renaming one orphans stored user values.
 */
public class TestCst
{
	/**
	 * Constants related to migration to this version of the framework.
	 */
	public static class PrefsKeys
	{
		/**
		 * Preference key to access version of the affected preferences of the
		 * module.
		 */
		public final static String P_PREFERENCES_VERSION_ID = "ct.preferences.version"; //$NON-NLS-1$



		/**
		 * Preference constants of the CQ tab.
		 */
		public static class CQ
		{
			/**
			 * Selected default record type.
			 */
			public final static String RECORD_TYPE_ID = "cqRecordType"; //$NON-NLS-1$

			/**
			 * Default record type.
			 */
			public final static String RECORD_TYPE_DEFAULT = "Defect"; //$NON-NLS-1$
		}
	}

	/**
	 * Code generation preferences, grouped by the kind of generated code they affect.
	 */
	public static class CodeGen
	{
		public static class General
		{
			/**
			 * Preference key to access setting of the variables name generation
			 * pattern.
			 */
			public final static String P_GEN_VAR_PATTERN_ID = "genVarPattern"; //$NON-NLS-1$

			/**
			 * Variables name generation pattern.
			 */
			public final static String P_GEN_VAR_PATTERN = "_IBM_"; //$NON-NLS-1$
		}



		public static class Test
		{
			/**
			 * Preference key to access setting of the test classes name
			 * suffix.
			 */
			public final static String P_TEST_NAME_SUFFIX_ID = "testNameSuffix"; //$NON-NLS-1$

			/**
			 * Preference key to access setting of the test classes package name
			 * default partial name.
			 */
			public final static String P_TEST_PACKAGE_DEFAULT_NAME_ID = "testPackageDefaultName"; //$NON-NLS-1$

			/**
			 * Preference key to access setting of the flag indicating that the
			 * test classes must be generated in the same package as the tested
			 * classes.
			 */
			public final static String P_GENERATE_TEST_IN_SAME_PACKAGE_ID = "genTestInSamePackage"; //$NON-NLS-1$

			/**
			 * Test classes name suffix.
			 */
			public final static String P_TEST_NAME_SUFFIX = "Test"; //$NON-NLS-1$

			/**
			 * Test classes package default partial name.
			 */
			public final static String P_TEST_PACKAGE_DEFAULT_NAME = "test"; //$NON-NLS-1$

			/**
			 * Flag indicating that the test classes must be generated in the
			 * same package as the tested classes.
			 */
			public final static boolean P_GENERATE_TEST_IN_SAME_PACKAGE = false;
		}



		public static class Stub
		{
			/**
			 * Preference key to access setting of the private stub generation
			 * flag .
			 */
			public final static String P_PRIVATE_GEN_ID = "privateGen"; //$NON-NLS-1$

			/**
			 * Private stub generation flag.
			 */
			public final static boolean P_PRIVATE_GEN = false;
		}



		/**
		 * The default here is a boolean, while PreferencesInitializer migrates this key with
		 * convertStringPreference.
		 */
		public static class RunTest
		{
			/**
			 * Preference key to access setting of the run test flag.
			 */
			public final static String P_RUN_TEST_ID = "runTest"; //$NON-NLS-1$

			/**
			 * Run test flag default value.
			 */
			public final static boolean P_RUN_TEST_DEFAULT = false;
		}



		/**
		 * Only the display strings below are valid values; the stored setting is compared against
		 * these exact strings.
		 */
		public static class WS
		{
			/**
			 * Preference key to access setting of Java code generation.
			 */
			public final static String P_JAVA_GENERATION_ID = "javaGeneration";//$NON-NLS-1$

			/**
			 * Java code generation using WebSphere JAX-RPC.
			 */
			public final static String P_JAVA_GENERATION_WAS6 = "IBM WebSphere"; //$NON-NLS-1$

			/**
			 * Java code generation using Apache Axis.
			 */
			public final static String P_JAVA_GENERATION_AXIS = "Apache Axis"; //$NON-NLS-1$

			/**
			 * Java code generation using WebSphere JAX-RPC.
			 */
			public final static String P_JAVA_GENERATION_DEFAULT = P_JAVA_GENERATION_WAS6;
		}



		/**
		 * Per-statement coverage instrumentation switches; each key is paired with a default
		 * below, all off.
		 */
		public static class Advanced
		{
			/**
			 * Preference key to access setting of if statement coverage instrumentation.
			 */
			public final static String P_IF_INSTR_BOOL_ID = "ifInstrEnabled"; //$NON-NLS-1$

			/**
			 * Preference key to access setting of for statement coverage instrumentation.
			 */
			public final static String P_FOR_INSTR_BOOL_ID = "forInstrEnabled";//$NON-NLS-1$

			/**
			 * Preference key to access setting of while statement coverage instrumentation.
			 */
			public final static String P_WHILE_INSTR_BOOL_ID = "whileInstrEnabled";//$NON-NLS-1$

			/**
			 * Preference key to access setting of do-while statement coverage instrumentation.
			 */
			public final static String P_DO_INSTR_BOOL_ID = "doInstrEnabled";//$NON-NLS-1$

			/**
			 * Preference key to access setting of switch statement coverage instrumentation.
			 */
			public final static String P_SWITCH_INSTR_BOOL_ID = "switchInstrEnabled";//$NON-NLS-1$

			/**
			 * Preference key to access setting of sync statement coverage instrumentation.
			 */
			public final static String P_SYNCH_INSTR_BOOL_ID = "synchInstrEnabled";//$NON-NLS-1$

			/**
			 * Preference key to access setting of assert statement coverage instrumentation.
			 */
			public final static String P_ASSERT_INSTR_BOOL_ID = "assertInstrEnabled";//$NON-NLS-1$

			/**
			 * If statement coverage flag default value.
			 */
			public final static boolean P_IF_INSTR_BOOL = false;

			/**
			 * For statement coverage flag default value.
			 */
			public final static boolean P_FOR_INSTR_BOOL = false;

			/**
			 * While statement coverage flag default value.
			 */
			public final static boolean P_WHILE_INSTR_BOOL = false;

			/**
			 * Do-While statement coverage flag default value.
			 */
			public final static boolean P_DO_INSTR_BOOL = false;

			/**
			 * Switch statement coverage flag default value.
			 */
			public final static boolean P_SWITCH_INSTR_BOOL = false;

			/**
			 * Sync statement coverage flag default value.
			 */
			public final static boolean P_SYNCH_INSTR_BOOL = false;

			/**
			 * Assert statement coverage flag default value.
			 */
			public final static boolean P_ASSERT_INSTR_BOOL = false;
		}
	}
}

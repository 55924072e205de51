package com.ibm.xtools.transform.uml2.java.internal;

import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Error logging for UML2 Java transforms
 */
public class Log {

	/**
	 * Helpers that log specific errors
	 */
	public static class Error {
		/**
		 * Each helper passes a fixed error code from IUML2JavaErrors with an English message.
		 * These messages are not localized, so logging works even when the resource bundle itself
		 * is missing.
		 */
		public static void getBundle(MissingResourceException e, String name) {
			Log.error(IUML2JavaErrors.GET_BUNDLE, 
				"Missing resource bundle " + name, e); //$NON-NLS-1$
		}
		
		public static void localize(MissingResourceException e, String key) {
			Log.error(IUML2JavaErrors.LOCALIZE, 
				"Missing localized resource for key " + key, e); //$NON-NLS-1$
		}
		
		/**
		 * The project object is concatenated directly, so its toString() text appears in the
		 * message.
		 */
		public static void getSourceRoot(JavaModelException e, IJavaProject project) {
			Log.error(IUML2JavaErrors.GET_SOURCE_ROOT, 
				"Error retrieving source root for project" + project, e); //$NON-NLS-1$
		}
		
		public static void getComment(CoreException e, String name) {
			Log.error(IUML2JavaErrors.GET_COMMENT, 
				"Error creating javadoc for type " + name, e); //$NON-NLS-1$
		}
			
		/**
		 * Features are written as name#feature, for example "Foo#bar".
		 */
		public static void getComment(CoreException e, String name, String feature) {
			Log.error(IUML2JavaErrors.GET_COMMENT2, 
				"Error creating javadoc for " + name + "#" + feature, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
			
		public static void getMethodBody(CoreException e, String name, String feature) {
			Log.error(IUML2JavaErrors.GET_BODY, 
				"Error using template to create method body for " + name + "#" + feature, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		public static void getUnitContent(CoreException e, String name) {
			Log.error(IUML2JavaErrors.GET_CONTENT, 
				"Error using template to create type body for  " + name, e); //$NON-NLS-1$
		}
		
		public static void getUnitResource(JavaModelException e, String name) {
			Log.error(IUML2JavaErrors.GET_RESOURCE, 
				"Error using template to create type body for  " + name, e); //$NON-NLS-1$
		}
		
		public static void createPackage(JavaModelException e, String name) {
			Log.error(IUML2JavaErrors.CREATE_PACKAGE, 
				"Error creating package  " + name, e); //$NON-NLS-1$
		}
		
		public static void createUnit(JavaModelException e, String packageName, String typeName) {
			Log.error(IUML2JavaErrors.CREATE_TYPE, 
				"Error creating file  " + fileName(packageName, typeName), e); //$NON-NLS-1$
		}
		
		/**
		 * This is logged without an exception, because the caller detected the condition itself.
		 */
		public static void fileContainsErrors(String packageName, String typeName) {
			Log.error(IUML2JavaErrors.CONTAINS_ERRORS, 
				"File " + fileName(packageName, typeName) + " contains errors and cannot be merged with generated code.", null); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		
		/**
		 * This takes a general Exception, so any merge failure can be logged here.
		 */
		public static void mergeUnit(Exception e, String packageName, String typeName) {
			Log.error(IUML2JavaErrors.MERGE_TYPE, 
				"Error merging file  " + fileName(packageName, typeName), e); //$NON-NLS-1$ 
		}
		
		public static void formatUnit(Exception e, String name) {
			Log.error(IUML2JavaErrors.FORMAT_TYPE, 
				"Error formatting file  " + name, e); //$NON-NLS-1$ 
		}
	}
	
	/**
	 * Log a status
	 * @param
	 * 		status the message as an <code>IStatus</code>
	 */
	public static void log(IStatus status) {
		// This requires the plugin to be started. getDefault() is dereferenced without a check.
		UML2JavaPlugin.getDefault().getLog().log(status);
	}
	
	/**
	 * Utility method to log an exception as an error
	 * @param code the numeric code for the error
	 * @param messasge the string to log
	 * @param exception (optional) an exception whose stack
	 *    trace will be logged
	 */
	public static void error(
			int code, 
			String messasge, 
			Throwable exception) {
		
		// The severity is always ERROR. The plugin id groups these entries in the log, and the
		// code identifies the failing step.
		Status status = new Status(
				IStatus.ERROR,
				UML2JavaPlugin.getId(),
				code,
				messasge,
				exception);
		// The call goes through log(IStatus), so every error reaches the plugin's log by one path.
		Log.log(status);
	}
	
	/**
	 * Create a string that identifies the file name
	 * @param packageName the package name, if non-empty
	 * @param typeName the unit name
	 * @return the name we use to identify the file
	 */
	private static String fileName(String packageName, String typeName) {
		// An empty package name, meaning the default package, gives just the type name. A null
		// package name does not match "" and produces "null.Type".
		if ("".equals(packageName)) { //$NON-NLS-1$
			return typeName;
		}
		// For example, "com.acme" with "Foo" gives "com.acme.Foo".
		return packageName + "." + typeName; //$NON-NLS-1$
	}


}


/**
 * Error codes used by this plugin
 */
/*package*/ interface IUML2JavaErrors {
	/**
	 * Get a bundle by its id
	 */
	public static final int GET_BUNDLE = 3000;
	/**
	 * Localize a resource
	 */
	public static final int LOCALIZE = 3010;
	/**
	 * Get source root for a project
	 */
	public static final int GET_SOURCE_ROOT = 3020;
	/**
	 * Get the javadoc comment for a type
	 */
	public static final int GET_COMMENT = 3030;
	/**
	 * Get the javadoc comment for a feature
	 */
	public static final int GET_COMMENT2 = 3040;
	/**
	 * Get the method body for a feature
	 */
	public static final int GET_BODY = 3050;
	/**
	 * Get the content for a compilation unit
	 */
	public static final int GET_CONTENT = 3060;
	/**
	 * Get the resource for a unit
	 */
	public static final int GET_RESOURCE = 3070;
	/**
	 * Create a package in the target project
	 */
	public static final int CREATE_PACKAGE = 3080;
	/**
	 * Create a compilation unit in the target project
	 */
	public static final int CREATE_TYPE = 3090;
	/**
	 * Compilation unit contains errors
	 */
	public static final int CONTAINS_ERRORS = 3100;
	/**
	 * Merge a compilation unit in the target project
	 */
	public static final int MERGE_TYPE = 3110;
	/**
	 * Format a compilation unit in the target project
	 */
	public static final int FORMAT_TYPE = 3120;
}

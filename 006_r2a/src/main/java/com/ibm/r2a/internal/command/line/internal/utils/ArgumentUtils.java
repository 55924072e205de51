package com.ibm.r2a.internal.command.line.internal.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Contains all the utility methods to deal with arguments given to all
 * the product's mains.
 * </p> 
 *
 */
public final class ArgumentUtils {

	public final static String COT = "\"";
	public final static String MINUS = "-";
	public final static String TIRET = "_";
	public final static String EQUALS = "=";
	public final static String EXCLUDE_CLIENT = "excludeClient";
	public final static String SINGLE_CLIENT = "onlyClient";
	public final static String REPORT_DIRECTORY = "reportDirectory";
	public final static String TIME_STAMP_MODE_DIRECTORY = "timeStampMode";
	public final static String PERSIST_TECHNOLOGY = "persistKind";
	public final static String TIME_OUT = "timeOut";
	public final static String VERBOSE = "verbose";
	/**
	 * Empty value, used for example as a subdirectory name meaning no subdirectory.
	 */
	public final static String DEFAULT = "";
	public final static String DOT = ".";
	
	private ArgumentUtils() {
	}
	
	/**
	 * Returns <i>true</i> if the given {@link String} array has
	 * an element starting with the command line token of <i>name</i>.
	 * @param arguments the arguments
	 * @param name the name of the argument to find
	 * @return a boolean value
	 */
	public static boolean hasValueStartingWithToken(final String[] arguments, final String name){
		
		for (int i = 0; i < arguments.length; i++){
			String currentValue[] = null;
			if (arguments[i].startsWith(getCommandLineToken(name))){
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * Retreive the data correspondant to <i>name</i>.
	 * @param arguments the {@link String} arguments
	 * @param name The name we are looking for
	 * @return the {@link String} value of the <i>name</i> params
	 */
	public static String getValue(final String[] arguments, final String name){
		
		String commandLineToken = getCommandLineToken(name);
		// The loop stops one short of the end so a token always has a following value; a token
		// given as the last argument is treated as absent and null is returned.
		for (int i = 0; i < arguments.length - 1; i++){
			String currentValue[] = null;
			if (arguments[i].startsWith(commandLineToken)){
				// Only the first matching token counts. Matching is by prefix, so "-timeOut" also
				// matches "-timeOutX".
				return getValue(arguments[i + 1]);
			}
		}
		return null;
	}

	/**
	 * Gets the effective value: if it starts with a quote, all the quotes are removed from <i>value</i>.
	 * @param value the value we are processing
	 * @return the real value.
	 */
	private static String getValue(final String value) {
		// Quotes are removed everywhere only when the value starts with one: "\"a b\"" becomes "a
		// b", while a"b is kept as it is.
		if (value.startsWith(COT)){
			return value.replaceAll(COT, "");
		}
		return value;
	}

	/**
	 * Gets the command line token associated with <i>name</i>.
	 * @param name the name of the command line argument
	 * @return the command line token associated.
	 */
	public static String getCommandLineToken(final String name) {
		// For example, "verbose" gives "-verbose".
		return new StringBuffer().append(MINUS).append(name).toString();
	}
	
	/**
	 * Returns all the values associated with <i>name</i>. 
	 * @param arguments all the program arguments
	 * @param name the name of the argument we are looking for
	 * @return a {@link List} of {@link String} correspondant to all <i>name</i> values.
	 */
	public static List getValues(final String[] arguments, final String name){
		
		List list = new ArrayList(10);
		// Each occurrence of the token adds the argument after it, in order, so "-onlyClient a
		// -onlyClient b" gives [a, b]. A token in last position is skipped.
		for (int i = 0; i < arguments.length - 1; i++){
			String currentValue[] = null;
			if (arguments[i].startsWith(getCommandLineToken(name))){
				list.add(getValue(arguments[i + 1]));
			}
		}
		return list;
	}



}

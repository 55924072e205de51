/*
 * String constants that name the words of a query vocabulary, such as condition, skip, search,
 * level and relation. MATCHALL, ITERATIONALL and LEVELALL share the value all, so the word on its
 * own does not say which option it sets.
 */
package com.ibm.r2a.internal.engine.tagcondition;

public interface IQueryWords {
	public static final String SNIPPET               ="condition";
	public static final String SKIP                  ="skip";
	public static final String SKIPCONDITION         ="skipcondition";
	/**
	 * Field names and values differ here: COUNT holds match, while MATCH holds collect.
	 */
	public static final String COUNT                 ="match";
	public static final String MATCH                 ="collect";
	public static final String MATCHTOPONLY          ="top";
    public static final String MATCHFIRSTONLY        ="first";
	public static final String MATCHALL              ="all";
	public static final String ROOT                  ="root";
	public static final String ROOTSTART             ="rootstart";
	public static final String ITERATION             ="search";
	public static final String ITERATIONDIRECT       ="direct";
	/**
	 * ITERATIONREVERSE is typed Object and set by a method call, so it is no compile-time constant
	 * and cannot serve as a case label; compare it with equals.
	 */
	public static final Object ITERATIONREVERSE = createIterationReverse();
	public static final String ITERATIONALL          ="all";
	public static final String LEVEL                 ="level";
	public static final String LEVELALL              ="all";
	public static final String RELATION              ="relation";
	public static final String DEFAULTRELATION       ="contains";
	public static final String VARIABLE              ="variable";
	public static final String RESULT                ="result";
	public static final String LOOP                  ="loop";
	public static final String NODERELATION          ="noderelation";
	
	static Object createIterationReverse(){
        return "reverse"; //$NON-NLS-1$
    }

}

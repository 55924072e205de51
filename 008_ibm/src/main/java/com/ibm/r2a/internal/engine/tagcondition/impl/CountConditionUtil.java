/*
 * Parses count expressions of the form name, operator, number (such as "match <= 56") into an
 * operator kind and an integer. getKind and split test the same ten operator spellings in the same
 * order, so the kind returned and the text cut off always refer to the same operator. getValue
 * builds on split, and isApplyable reports whether split finds any operator at all. Plain and
 * HTML-escaped comparison signs are both accepted, and input with no operator raises
 * UnsupportedOperationException.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

public final class CountConditionUtil {

	
	
	private final static String STREQU = "=="; 
	private final static String STRNOTEQU = "!="; 
	private final static String STRINF = "<"; 
	private final static String STRINFEQU = "<="; 
	private final static String HTMLSTRINF = "&lt;"; 
	private final static String HTMLSTRINFEQU = "&lt;="; 

	private final static String STRSUP = ">"; 
	private final static String STRSUPEQU = ">="; 
	private final static String HTMLSTRSUP = "&gt;"; 
	private final static String HTMLSTRSUPEQU = "&gt;="; 
		
	
	
	/**
	 * Operator kinds returned by getKind and switched on by NodeCountCondition; values run from 1
	 * to 6, and 0 is never returned.
	 */
	public final static int SUP = 1; 
	public final static int INF = 2; 
	public final static int EQUAL = 3; 
	public final static int NOTEQUALS = 4; 	
	public final static int SUPEQU = 5; 
	public final static int INFEQU = 6; 
	/**
	 * <pre>
	 * elementName [ 
	 * txt =="aaa"
	 * and 
	 * collect ="all" 
	 * and
	 * match  &lt;= 56
	 * ] 
	 * <pre>
	 */
	private CountConditionUtil() {
		
	}
	public static int getKind(String value){
		
		
		
		//1. Equals
		if( value.indexOf(STREQU) >=0 ){
			return EQUAL;
		} else
		if( value.indexOf(STRNOTEQU) >=0 ){
			return NOTEQUALS;
		} else
			if( value.indexOf(STRINFEQU) >=0 ){
				return INFEQU;
			} else if( value.indexOf(STRSUPEQU) >=0 ){
				return SUPEQU;
			}else
			if( value.indexOf(STRINF) >=0 ){
				return INF;
			} else if( value.indexOf(STRSUP) >=0 ){
				return SUP;
		} else if( value.indexOf(HTMLSTRINFEQU) >=0 ){
				return INFEQU;
			} else if( value.indexOf(HTMLSTRSUPEQU) >=0 ){
				return SUPEQU;
		} else
			if( value.indexOf(HTMLSTRINF) >=0 ){
				return INF;
			} else if( value.indexOf(HTMLSTRSUP) >=0 ){
				return SUP;
	}			
		// No operator was found; the message carries the input string.
		throw new UnsupportedOperationException( value );
	}
	/**
	 * Returns the text after the first operator found, in the same order as getKind, e.g. "match
	 * &lt;= 56" gives " 56".
	 */
	protected static String split(String value){
		if( value.indexOf(STREQU) >=0){
			return value.substring( value.indexOf(STREQU)+ STREQU.length() );
		}
		if( value.indexOf(STRNOTEQU) >=0){
			return value.substring( value.indexOf(STRNOTEQU)+ STRNOTEQU.length() );
		}
		if( value.indexOf(STRINFEQU) >=0){
			return value.substring( value.indexOf(STRINFEQU)+ STRINFEQU.length() );
		}
		if( value.indexOf(STRSUPEQU) >=0){
			return value.substring( value.indexOf(STRSUPEQU)+ STRSUPEQU.length() );
		}
		if( value.indexOf(STRINF) >=0){
			return value.substring( value.indexOf(STRINF)+ STRINF.length() );
		}
		if( value.indexOf(STRSUP) >=0){
			return value.substring( value.indexOf(STRSUP)+ STRSUP.length() );
		}
		if( value.indexOf(HTMLSTRINFEQU) >=0){
			return value.substring( value.indexOf(HTMLSTRINFEQU)+ HTMLSTRINFEQU.length() );
		}
		if( value.indexOf(HTMLSTRSUPEQU) >=0){
			return value.substring( value.indexOf(HTMLSTRSUPEQU)+ HTMLSTRSUPEQU.length() );
		}
		if( value.indexOf(HTMLSTRINF) >=0){
			return value.substring( value.indexOf(HTMLSTRINF)+ HTMLSTRINF.length() );
		}
		if( value.indexOf(HTMLSTRSUP) >=0){
			return value.substring( value.indexOf(HTMLSTRSUP)+ HTMLSTRSUP.length() );
		}
		
		throw new UnsupportedOperationException();
	}
	/**
	 * Trims the text after the operator and parses it, so "match <= 56" gives 56; non-numeric text
	 * such as "match == x" makes Integer.valueOf throw NumberFormatException.
	 */
	public static int getValue(String value){
		return Integer.valueOf( split(value).trim() ).intValue();
	}
	
	/**
	 * True when split finds any operator. Only UnsupportedOperationException is caught, so a null
	 * expression still throws NullPointerException from indexOf.
	 */
	public static boolean isApplyable(String expression){
		boolean val = false;
		try{
			split( expression );
			val = true;
		}catch(UnsupportedOperationException exc ){
			val = false;
			
		}
		return val;
	}
	/**
	 * Parses the whole string as an int, with no trimming and no operator handling; surrounding
	 * spaces make Integer.valueOf throw.
	 */
	public static int getValueLiteral(String value){
		return Integer.valueOf(value).intValue();
	}
}

/*
 * Records the outcome of test checks into an NXTLog. Each assertion builds a check value (simple,
 * set, range or init), marks it passed and negated, and logs it under a name. Negation is applied
 * by XOR-ing the raw match result with the negation flag. The many public Assert, AssertNEG,
 * AssertSet and AssertInside overloads for each primitive type, String and Object all forward to a
 * few private workers; the indexed AssertSet forms first pick one element with get. Exception
 * checks read an expectation stored by setExpectedException and record passing exceptions in a
 * list that beginIndividualTest creates and endIndividualTest clears. The begin/end pairs for
 * suites, test cases, equivalence classes, individual tests, expressions and VC initialisation
 * open and close nested log scopes, so they must be called in properly nested order.
 */
package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.values.EmptyValue;
import com.ibm.rational.test.ct.execution.runtime.values.InitValue;
import com.ibm.rational.test.ct.execution.runtime.values.RangeCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.SetCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;
import com.ibm.rational.test.ct.execution.runtime.vc.VPFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class used to do some application logic at runtime
 */
public class RuntimeUtility extends RuntimeLogic {
	/**
	 * Counts individual tests started since the last beginEquivalenceClass, which resets it to
	 * zero; beginIndividualTest increments it only when a log is present.
	 */
	private int numIndivTest = 0;
	/**
	 * Destination of every check and lifecycle record; set once by the constructor. The lifecycle
	 * and error methods check it for null before use.
	 */
	private NXTLog log = null;	
	/**
	 * Each constructor call overwrites this, so it holds the most recently constructed instance,
	 * and it is null until the first one is built.
	 */
	private static RuntimeUtility currentInstance = null;
	/**
	 * Logged by every get overload when the expected array has no elements to pick from.
	 */
	private static final String EMPTY_SET_ERROR = "empty set of value";
	/**
	 * Logged by every get overload when the requested index is below zero; this test runs before
	 * the empty-array test, so a negative index on an empty array reports only this error.
	 */
	private static final String NEGATIVE_IDX_ERROR = "negative index";
	
	/**
	 * Gives code without its own reference access to the instance registered by the last
	 * constructor call.
	 */
	public static RuntimeUtility getCurrentInstance(){
		return currentInstance;
	}
	

	/**
	 * Registers the new instance as the static current one, so constructing a second instance
	 * silently replaces the first as what getCurrentInstance returns.
	 */
	public RuntimeUtility(NXTLog log) {
		this.log = log;
		currentInstance = this;
	}
	public NXTLog getLog(){
		return log;	
	}

	/**
	 * Exception class the next exception check expects; null means "no exception expected". Only
	 * the setExpectedException overloads change it.
	 */
	private Class _expectedExcept = null;
	/**
	 * When true, checkReceivedException inverts its match result; checkReceivedExceptionNEG
	 * ignores this flag.
	 */
	private boolean _negatedExcept = false;
	
	/**
	 * Returns the class name of an exception class, or null if the class
	 * reference is itself null.
	 *
	 * @param except Exception class that will have its name returned.
	 * @return Name of the input exception class.
	 */
	private String exceptionImage(Class except) {
	    // A null class maps to a null image, which becomes the expected text of the logged check
	    // when no exception was expected.
	    if (except == null)
	    	return null ;
	    return except.getName() ;
	}
	
	/**
	 * Returns a string representing the exception, or null if the exception
	 * reference is itself null.
	 *
	 * @param except Exception that will have its string form returned.
	 * @return String form of the input exception.
	 */
	private String exceptionImage(Throwable except) {
	    // Uses toString, so the image carries the exception's class name and, when present, its
	    // message.
	    if (except == null)
	    	return null ;
	    return except.toString() ;
	}
	
	/**
	 * Compares a Class reference with an exception member of the Throwable class. If
	 * both are "null", then they are assumed equal.
	 *
	 * @param except Expected exception class
	 * @param thrown Exception that is being injected at runtime.
	 * @return true if injected exception is deemed similar to expected exception
	 */
	private boolean equals(Class except, Throwable thrown) {
	    // A null expectation matches only a null received exception: "no exception expected"
	    // passes when nothing was thrown and fails when anything was.
	    if (except == null)
		return (thrown == null) ;
	    else if (thrown == null)
			return false ;
	    // isInstance also accepts subclasses, so expecting java.io.IOException matches a received
	    // java.io.FileNotFoundException, while expecting the subclass does not match a plain
	    // IOException.
	    return except.isInstance(thrown);
	}
	
	//List for all the exception that has been expected
	private List allExpectedException = null;
	
	/**
	 * Compares the received exception (null when nothing was thrown) against the stored
	 * expectation and logs a simple check with the received image as actual and the expected class
	 * name as expected. Example: expected IOException, not negated, received IOException gives
	 * XOR(false, true) = true; with the negation flag set the same input gives XOR(true, true) =
	 * false. A passing check with a non-null exception appends it to allExpectedException, which
	 * beginIndividualTest creates, so that call must come first.
	 */
	public void checkReceivedException(String id, Throwable received) {
	    SimpleCheckValue values = new SimpleCheckValue(exceptionImage(received),
	    		exceptionImage(_expectedExcept)) ;
	    // XOR applies the negation: the match result is kept when _negatedExcept is false and
	    // inverted when it is true.
	    values.setPassed(XOR(_negatedExcept, equals(_expectedExcept, received))) ;
	    values.setNegated(_negatedExcept);
	
	    // The check is logged before the list update, so the log entry exists whether or not the
	    // exception gets remembered.
	    log.logValuedElement(id, values) ;
		//If the check passed then add the exception to the list of already passed exceptions
		if((values.isPassed()) && (received!=null))
		allExpectedException.add(received);
	}
	
	/**
	 * This is used for NEGATED verifications points. We want to expect for 
	 * all exceptions except the one that is passed; otherwise if were used 
	 * "checkReceivedException", then it will expect only for the one 
	 * Exception passed.
	 */ 
	public void checkReceivedExceptionNEG(String id, Throwable received) {
	    // Passes whenever the received exception does not match the expectation, regardless of
	    // _negatedExcept. Example: expecting IOException and receiving NullPointerException
	    // passes; receiving null while a class is expected also passes, because equals returns
	    // false for a null thrown against a non-null class; expecting null and receiving null
	    // fails.
	    SimpleCheckValue values = new SimpleCheckValue(exceptionImage(received),
	    		exceptionImage(_expectedExcept)) ;
	    values.setPassed(!equals(_expectedExcept, received)) ;
	    // Always flagged negated here, because the inversion is built into the passed computation
	    // rather than taken from the stored flag.
	    values.setNegated(true);
	
	    log.logValuedElement(id, values) ;
	    
		//If the check passed then add the exception to the list of already passed exceptions
		if((values.isPassed()) && (received!=null))
		allExpectedException.add(received);
	}	
	/**
	 * This support is given to check whether all the unexpected received exceptions 
	 * are exceptions that are passed already.
	 * This method will take the last unexpected exception received and will try to 
	 * find if this also in the list or not.
	 * 
	 * If last unexpected exception is not found in list then it will be logged as appropriate.
	 *  
	 */
	public void verifyExpectedFinalException(Throwable last){
		// same stays false for a null argument, so in that case logException is reached with null.
		boolean same = false; 
		// Throwable inherits Object.equals unless a subclass overrides it, so contains matches
		// only the very exception object that passed an earlier check, not another instance of the
		// same class.
		if(last!=null)
			same = allExpectedException.contains(last);
		// Only exceptions not already accepted by an earlier passing check in this individual test
		// are reported to the log.
		if(!same)
		logException(last);				
	}
	
	/**
	 * Used when the code under test returned normally: with no class expected and no negation it
	 * passes, while with a class expected it fails unless negated.
	 */
	public void checkExpectedException(String id) {
	    checkReceivedException(id, null) ;
	}
	
	/**
	 * Resets to expecting no exception without negation, so a later checkExpectedException passes.
	 */
	public void setExpectedException() {
	    _expectedExcept = null ;
	    _negatedExcept = false ;
	}
	
	/**
	 * Both values stay in effect for every following exception check until the next
	 * setExpectedException call.
	 */
	public void setExpectedException( Class except, boolean negation ) {
	    _expectedExcept = except ;
	    _negatedExcept = negation ;
	}
	
	/**
	 * True when exactly one argument is true. Used to apply negation: XOR(false, m) equals m and
	 * XOR(true, m) equals !m, for example XOR(true, false) = true, so a negated check passes when
	 * values differ.
	 */
	public boolean XOR(boolean a, boolean b) {
	    return ((!a && b) || (a && !b)) ;
	}
		
	/**
	 * Records an initial value as an InitValue under the given name; no pass or fail is computed.
	 */
	public void logInit(boolean initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Each public overload only fixes the negation flag (false here, true in the NEG forms) and
	 * fills a null comment when none is given, then forwards to the private worker of the same
	 * value type.
	 */
	public void Assert(boolean actual, boolean expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(boolean actual, boolean expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(boolean actual, boolean expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(boolean actual, boolean expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * The Set forms pass when the actual value is one of the expected array's values, decided by
	 * inside in the private worker.
	 */
	public void AssertSet(boolean actual, boolean[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(boolean actual, boolean[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(boolean actual, boolean[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(boolean actual, boolean[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Builds a simple check from the string forms of both values; equal decides the raw match and
	 * XOR applies negation. Comments and the negation flag are set before the value is handed to
	 * the log under name.
	 */
	private void Assert(boolean isNegated, boolean actual, boolean expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Same shape as the simple worker, but logs a SetCheckValue whose expected text is the whole
	 * array, and uses inside to test membership.
	 */
	private void Assert(boolean isNegated, boolean actual, boolean[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * The indexed Set forms compare against the single element chosen by id instead of the whole
	 * array, and are logged as simple checks.
	 */
	public void AssertSet(int id, boolean actual, boolean[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, boolean actual, boolean[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, boolean actual, boolean[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, boolean actual, boolean[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Picks expected[id], falling back to the last element when id runs past the end. Example with
	 * {true, false, true}: id 1 gives false, id 7 gives the last value true, id -1 logs the
	 * negative-index error and returns false, and an empty array logs the empty-set error and
	 * returns false. The fallback value is then compared like any other, so a check is still
	 * logged after an error.
	 */
	private boolean get(int id, boolean[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return false ;
	}

	/**
	 * Resolves the element first, then delegates to the simple boolean worker, so the log shows
	 * one expected value rather than the set.
	 */
	private void Assert(int id, boolean isNegated, boolean actual, boolean[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Same as the boolean logInit; the byte is converted by Stringizer.asString before logging.
	 */
	public void logInit(byte initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Byte overloads mirror the boolean ones and add AssertInside range forms.
	 */
	public void Assert(byte actual, byte expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(byte actual, byte expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(byte actual, byte expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(byte actual, byte expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(byte actual, byte[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(byte actual, byte[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(byte actual, byte[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(byte actual, byte[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * The Inside forms check that the actual value lies within the range given by expectedMin and
	 * expectedMax, with inside deciding how the bounds are treated.
	 */
	public void AssertInside(byte actual, byte expectedMin, byte expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(byte actual, byte expectedMin, byte expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(byte actual, byte expectedMin, byte expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(byte actual, byte expectedMin, byte expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Byte simple worker; the result follows the same XOR-with-negation pattern as every other
	 * worker.
	 */
	private void Assert(boolean isNegated, byte actual, byte expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Logs the whole byte array as the expected text of a set check.
	 */
	private void Assert(boolean isNegated, byte actual, byte[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Logs a RangeCheckValue holding the string forms of actual, min and max; inside(actual, min,
	 * max) decides the raw result before negation is applied.
	 */
	private void Assert(boolean isNegated, byte actual, byte expectedMin, byte expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Indexed byte forms resolve one element with the byte get before checking.
	 */
	public void AssertSet(int id, byte actual, byte[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, byte actual, byte[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, byte actual, byte[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, byte actual, byte[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule as the boolean get; on either error the fallback is 0, so the check then
	 * compares the actual value against 0.
	 */
	private byte get(int id, byte[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Delegates to the simple byte worker once get has chosen the element.
	 */
	private void Assert(int id, boolean isNegated, byte actual, byte[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a char initial value through Stringizer.
	 */
	public void logInit(char initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Char overloads follow the same forwarding pattern as the byte ones.
	 */
	public void Assert(char actual, char expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(char actual, char expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(char actual, char expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(char actual, char expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(char actual, char[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(char actual, char[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(char actual, char[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(char actual, char[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Char range forms; inside compares the char bounds supplied by the caller.
	 */
	public void AssertInside(char actual, char expectedMin, char expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(char actual, char expectedMin, char expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(char actual, char expectedMin, char expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(char actual, char expectedMin, char expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Char simple worker: equal decides the match and XOR applies negation.
	 */
	private void Assert(boolean isNegated, char actual, char expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Char set worker: inside tests membership in the expected array.
	 */
	private void Assert(boolean isNegated, char actual, char[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Char range worker logging min and max alongside the actual value.
	 */
	private void Assert(boolean isNegated, char actual, char expectedMin, char expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, char actual, char[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, char actual, char[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, char actual, char[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, char actual, char[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule as the other get overloads; on error the fallback is a space character,
	 * which the check then compares against.
	 */
	private char get(int id, char[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		// Returned only after an error has been logged, so a bad index still leads to a logged
		// check.
		return ' ' ;
	}

	/**
	 * Indexed char check, logged as a simple check against the chosen element.
	 */
	private void Assert(int id, boolean isNegated, char actual, char[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a double initial value through Stringizer.
	 */
	public void logInit(double initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Double overloads forward like the others; whether near-equal values match is decided by the
	 * double equal, not here.
	 */
	public void Assert(double actual, double expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(double actual, double expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(double actual, double expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(double actual, double expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(double actual, double[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(double actual, double[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(double actual, double[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(double actual, double[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Double range forms; inside receives the bounds exactly as given.
	 */
	public void AssertInside(double actual, double expectedMin, double expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(double actual, double expectedMin, double expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(double actual, double expectedMin, double expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(double actual, double expectedMin, double expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Double simple worker with the usual XOR negation.
	 */
	private void Assert(boolean isNegated, double actual, double expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Double set worker.
	 */
	private void Assert(boolean isNegated, double actual, double[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Double range worker.
	 */
	private void Assert(boolean isNegated, double actual, double expectedMin, double expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, double actual, double[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, double actual, double[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, double actual, double[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, double actual, double[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule; on error returns 0, which the following check compares like any real
	 * expected value.
	 */
	private double get(int id, double[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Indexed double check against one element.
	 */
	private void Assert(int id, boolean isNegated, double actual, double[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a float initial value through Stringizer.
	 */
	public void logInit(float initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Float overloads follow the same forwarding pattern as the double ones.
	 */
	public void Assert(float actual, float expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(float actual, float expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(float actual, float expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(float actual, float expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(float actual, float[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(float actual, float[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(float actual, float[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(float actual, float[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Float range forms.
	 */
	public void AssertInside(float actual, float expectedMin, float expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(float actual, float expectedMin, float expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(float actual, float expectedMin, float expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(float actual, float expectedMin, float expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Float simple worker.
	 */
	private void Assert(boolean isNegated, float actual, float expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Float set worker.
	 */
	private void Assert(boolean isNegated, float actual, float[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Float range worker.
	 */
	private void Assert(boolean isNegated, float actual, float expectedMin, float expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, float actual, float[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, float actual, float[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, float actual, float[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, float actual, float[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule; fallback 0 after a logged error.
	 */
	private float get(int id, float[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Indexed float check against one element.
	 */
	private void Assert(int id, boolean isNegated, float actual, float[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs an int initial value through Stringizer.
	 */
	public void logInit(int initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Int overloads follow the same forwarding pattern.
	 */
	public void Assert(int actual, int expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(int actual, int expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(int actual, int expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(int actual, int expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(int actual, int[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(int actual, int[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int actual, int[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int actual, int[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Int range forms.
	 */
	public void AssertInside(int actual, int expectedMin, int expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(int actual, int expectedMin, int expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(int actual, int expectedMin, int expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(int actual, int expectedMin, int expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Int simple worker.
	 */
	private void Assert(boolean isNegated, int actual, int expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Int set worker.
	 */
	private void Assert(boolean isNegated, int actual, int[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Int range worker.
	 */
	private void Assert(boolean isNegated, int actual, int expectedMin, int expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, int actual, int[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, int actual, int[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, int actual, int[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, int actual, int[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule; fallback 0 after a logged error. Example with {4, 8}: id 0 gives 4, id 5
	 * gives 8, an empty array gives 0.
	 */
	private int get(int id, int[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Indexed int check against one element.
	 */
	private void Assert(int id, boolean isNegated, int actual, int[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a long initial value through Stringizer.
	 */
	public void logInit(long initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Long overloads follow the same forwarding pattern.
	 */
	public void Assert(long actual, long expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(long actual, long expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(long actual, long expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(long actual, long expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(long actual, long[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(long actual, long[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(long actual, long[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(long actual, long[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Long range forms.
	 */
	public void AssertInside(long actual, long expectedMin, long expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(long actual, long expectedMin, long expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(long actual, long expectedMin, long expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(long actual, long expectedMin, long expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Long simple worker.
	 */
	private void Assert(boolean isNegated, long actual, long expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Long set worker.
	 */
	private void Assert(boolean isNegated, long actual, long[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Long range worker.
	 */
	private void Assert(boolean isNegated, long actual, long expectedMin, long expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, long actual, long[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, long actual, long[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, long actual, long[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, long actual, long[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule; fallback 0 after a logged error.
	 */
	private long get(int id, long[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Indexed long check against one element.
	 */
	private void Assert(int id, boolean isNegated, long actual, long[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a short initial value through Stringizer.
	 */
	public void logInit(short initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Short overloads follow the same forwarding pattern.
	 */
	public void Assert(short actual, short expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(short actual, short expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(short actual, short expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(short actual, short expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(short actual, short[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(short actual, short[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(short actual, short[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(short actual, short[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * Short range forms.
	 */
	public void AssertInside(short actual, short expectedMin, short expectedMax, String name) {
		Assert(false, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInside(short actual, short expectedMin, short expectedMax, String name, String comment) {
		Assert(false, actual, expectedMin, expectedMax, name, comment) ;
	}

	public void AssertInsideNEG(short actual, short expectedMin, short expectedMax, String name) {
		Assert(true, actual, expectedMin, expectedMax, name, null) ;
	}

	public void AssertInsideNEG(short actual, short expectedMin, short expectedMax, String name, String comment) {
		Assert(true, actual, expectedMin, expectedMax, name, comment) ;
	}

	/**
	 * Short simple worker.
	 */
	private void Assert(boolean isNegated, short actual, short expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Short set worker.
	 */
	private void Assert(boolean isNegated, short actual, short[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Short range worker.
	 */
	private void Assert(boolean isNegated, short actual, short expectedMin, short expectedMax, String name, String comment) {
		RangeCheckValue values = new RangeCheckValue(Stringizer.asString(actual), Stringizer.asString(expectedMin), Stringizer.asString(expectedMax)) ;
		values.setPassed(XOR(isNegated, inside(actual, expectedMin, expectedMax))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, short actual, short[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, short actual, short[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, short actual, short[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, short actual, short[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule; fallback 0 after a logged error.
	 */
	private short get(int id, short[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return 0 ;
	}

	/**
	 * Indexed short check against one element.
	 */
	private void Assert(int id, boolean isNegated, short actual, short[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Logs a String initial value; any handling of null is left to Stringizer.asString.
	 */
	public void logInit(String initialValue, String name) {
	    InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * String overloads have equality and set forms but no range forms.
	 */
	public void Assert(String actual, String expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void Assert(String actual, String expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertNEG(String actual, String expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertNEG(String actual, String expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	public void AssertSet(String actual, String[] expected, String name) {
		Assert(false, actual, expected, name, null) ;
	}

	public void AssertSet(String actual, String[] expected, String name, String comment) {
		Assert(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(String actual, String[] expected, String name) {
		Assert(true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(String actual, String[] expected, String name, String comment) {
		Assert(true, actual, expected, name, comment) ;
	}

	/**
	 * String simple worker; equal decides how two strings, including nulls, are compared.
	 */
	private void Assert(boolean isNegated, String actual, String expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * String set worker.
	 */
	private void Assert(boolean isNegated, String actual, String[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	public void AssertSet(int id, String actual, String[] expected, String name) {
		Assert(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, String actual, String[] expected, String name, String comment) {
		Assert(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, String actual, String[] expected, String name) {
		Assert(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, String actual, String[] expected, String name, String comment) {
		Assert(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule as the other get overloads.
	 */
	private String get(int id, String[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		// Returned only after an error has been logged, so the check still runs against this
		// placeholder.
		return "" ;
	}

	/**
	 * Indexed String check against one element.
	 */
	private void Assert(int id, boolean isNegated, String actual, String[] expected, String name, String comment) {
		Assert(isNegated, actual, get(id, expected), name, comment) ;
	}

	/**
	 * Catch-all logInit for any object; its string form comes from Stringizer.asString.
	 */
	public void logInit(Object initialValue, String name) {
		InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Logs a bare EmptyValue with logValue, without a name or valued element, inside whatever
	 * scope is currently open.
	 */
	public void logInitField()
	{
		EmptyValue emptyValue = new EmptyValue();	
		log.logValue(emptyValue);
	}
	
	/**
	 * Opens a named valued element and then a complex object inside it; endVcInit(String, Object)
	 * closes both, object first, and must be used to match this call.
	 */
	public void beginVcInit(String name){
		EmptyValue ev = new EmptyValue();		
		log.startValuedElement(name);
		log.startComplexObject(ev);
	}
	/**
	 * Opens only a complex object, so it pairs with the one-argument endVcInit.
	 */
	public void beginVcInit(){
		EmptyValue ev = new EmptyValue();		
		log.startComplexObject(ev);
	}	
	
	/**
	 * Logs the final value inside the open complex object, then closes that object.
	 */
	public void endVcInit(Object initialValue){
		InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		// Marked synthetic so the log can tell this closing value apart from values logged
		// directly.
		values.setSynthetic(true) ;
		log.logValue(values) ;
		log.exitComplexObject();
	}	
	/**
	 * Closes in reverse order of beginVcInit(String): the complex object first, then the valued
	 * element.
	 */
	public void endVcInit(String name, Object initialValue){
		InitValue values = new InitValue(Stringizer.asString(initialValue)) ;
		values.setSynthetic(true) ;
		log.logValue(values) ;
		log.exitComplexObject();
		log.exitValuedElement();
		removeParameterWarning(name);
	}

	/**
	 * Object checks go through AssertGen, which uses the Object overloads of equal and inside.
	 */
	public void Assert(Object actual, Object expected, String name) {
		AssertGen(false, actual, expected, name, null) ;
	}

	public void Assert(Object actual, Object expected, String name, String comment) {
		AssertGen(false, actual, expected, name, comment) ;
	}
	
	/*********************************************************
	***************** Verification point ********************
	*********************************************************/
	public void AssertVc(Object actual, String name, Object expected, String comment) {
		// Hands the check to VPFactory.verify together with the log and the negation flag false;
		// the result is produced and logged there, not here.
		VPFactory.verify(null, actual, expected,  name, log, false, comment);
	}
	public void AssertVc(Object actual, String name, Object expected, String comment, String r2cComment) {
		// Same as the previous overload, but forwards the extra r2cComment as the first argument
		// instead of null.
		VPFactory.verify(r2cComment, actual, expected,  name, log, false, comment);
	}
	/**
	 * Negated Object check through AssertGen.
	 */
	public void AssertNEG(Object actual, Object expected, String name) {
		AssertGen(true, actual, expected, name, null) ;
	}

	public void AssertNEG(Object actual, Object expected, String name, String comment) {
		AssertGen(true, actual, expected, name, comment) ;
	}
	/**
	 * Verification point with the negation flag true.
	 */
	public void AssertVcNEG(Object actual, String name, Object expected, String comment) {
		VPFactory.verify(null, actual, expected,  name, log, true, comment);
	}
	/**
	 * Negated verification point carrying the extra r2cComment.
	 */
	public void AssertVcNEG(Object actual, String name, Object expected, String comment, String r2cComment) {
		VPFactory.verify(r2cComment, actual, expected,  name, log, true, comment);
	}
	
	/**
	 * Passes when the actual object is in the expected array, as decided by inside.
	 */
	public void AssertSet(Object actual, Object[] expected, String name) {
		AssertGen(false, actual, expected, name, null) ;
	}

	public void AssertSet(Object actual, Object[] expected, String name, String comment) {
		AssertGen(false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(Object actual, Object[] expected, String name) {
		AssertGen(true, actual, expected, name, null) ;
	}

	/**
	 * Performs the same check as the negated overload without fields; the fields array does not
	 * take part in the comparison.
	 */
	public void AssertSetNEG(Object actual, String[] fields, Object[] expected, String name, String comment) {
		AssertGen(true, actual, expected, name, comment) ;
		this.removeParameterWarning(fields);
	}
	
	
	/**
	 * Same check as AssertSet without fields; fields has no effect on the result.
	 */
	public void AssertSet(Object actual, String[] fields, Object[] expected, String name) {
		AssertGen(false, actual, expected, name, null) ;
		this.removeParameterWarning(fields);
	}

	public void AssertSet(Object actual, String[] fields, Object[] expected, String name, String comment) {
		AssertGen(false, actual, expected, name, comment) ;
		this.removeParameterWarning(fields);
	}

	public void AssertSetNEG(Object actual, String[] fields, Object[] expected, String name) {
		AssertGen(true, actual, expected, name, null) ;
		this.removeParameterWarning(fields);
	}

	public void AssertSetNEG(Object actual, Object[] expected, String name, String comment) {
		AssertGen(true, actual, expected, name, comment) ;
	}

	/**
	 * Generic simple worker for objects: string forms come from Stringizer and equal decides the
	 * raw match before XOR applies negation.
	 */
	private void AssertGen(boolean isNegated, Object actual, Object expected, String name, String comment) {
		SimpleCheckValue values = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, equal(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Generic set worker: logs the whole expected array and tests membership with inside.
	 */
	private void AssertGen(boolean isNegated, Object actual, Object[] expected, String name, String comment) {
		SetCheckValue values = new SetCheckValue(Stringizer.asString(actual), Stringizer.asString(expected)) ;
		values.setPassed(XOR(isNegated, inside(actual, expected))) ;
		values.setComments(comment) ;
		values.setNegated(isNegated) ;
		log.logValuedElement(name, values) ;
	}

	/**
	 * Indexed Object forms resolve one element with the Object get first.
	 */
	public void AssertSet(int id, Object actual, Object[] expected, String name) {
		AssertGen(id, false, actual, expected, name, null) ;
	}

	public void AssertSet(int id, Object actual, Object[] expected, String name, String comment) {
		AssertGen(id, false, actual, expected, name, comment) ;
	}

	public void AssertSetNEG(int id, Object actual, Object[] expected, String name) {
		AssertGen(id, true, actual, expected, name, null) ;
	}

	public void AssertSetNEG(int id, Object actual, Object[] expected, String name, String comment) {
		AssertGen(id, true, actual, expected, name, comment) ;
	}

	/**
	 * Same index rule as the primitive get overloads, but the fallback after an error is null, so
	 * the check then compares the actual object against null.
	 */
	private Object get(int id, Object[] expected) {
		if (id >= 0) {
		    if(id < expected.length)
				return expected[id] ;
			else if(expected.length > 0) 
			    return expected[expected.length - 1] ;
			else {
			    log.logError(EMPTY_SET_ERROR) ;
			}
		}
		else {
		    log.logError(NEGATIVE_IDX_ERROR) ;
		}
		return null ;
	}

	/**
	 * Delegates to the simple object worker, so the log records one expected object.
	 */
	private void AssertGen(int id, boolean isNegated, Object actual, Object[] expected, String name, String comment) {
		AssertGen(isNegated, actual, get(id, expected), name, comment) ;
	}

	/*********************************************************
	******************** timer statement **********************
	***********************************************************/
	private HashMap timer = new HashMap();
	
	/**
	 * Stores the current time as the start of the named timer; calling again with the same name
	 * overwrites the earlier start.
	 */
	public void initTimer(String timerName) {
	  timer.put(timerName, Timer.getCurrentTime());
	}

	/**
	 * Kept as a no-argument overload that does nothing.
	 */
	public void checkTimer() {
		// intentionally empty
	}
	
	/**
	 * Measures time since initTimer for timerName and compares it with periodToTest using
	 * operator, whose meaning is defined by Timer.compare. An unknown timer name logs an error and
	 * no check is recorded. The start entry stays in the map, so repeated checks all measure from
	 * the same start.
	 */
	public void checkTimer(String timerName, String name, Timer periodToTest, int operator) {
		Timer start = (Timer) this.timer.get(timerName);
		if(start == null) 
			this.logError("Trying to check a timer without initializing it");
		else {
	     int unit = periodToTest.getUnit();

		 Timer now = Timer.getCurrentTime();

		 // The delta is taken from the stored start to now, so it grows with each later check on
		 // the same timer.
		 Timer delta = Timer.delta(start, now);
		 // The pass decision is made before any unit conversion, so the conversions below cannot
		 // change it.
		 boolean passed = Timer.compare(delta, operator, periodToTest);

	     // Both values are converted to periodToTest's unit only for the logged text; the
	     // conversion is applied to the caller's periodToTest object itself.
	     delta.convertTime(unit);
	     periodToTest.convertTime(unit);
		 SimpleCheckValue values = new SimpleCheckValue(Timer.toString(delta), Timer.toString(periodToTest));
	     // No negation is applied: the logged result is exactly the comparison outcome.
	     values.setPassed(passed) ;
		 log.logValuedElement(name, values) ;
		}
	}

	/***************** error & fail & exception ***********************/
	public void logError(java.lang.String message) {
		// Quietly does nothing when no log was supplied.
		if(log != null) {
			log.logError(message);
		}
	}
	public void logException(java.lang.Throwable cause) {
		// Forwards the throwable, including null, to the log when one exists.
		if(log != null) {
			log.logException(cause);
		}
	} 
	public void logFail(java.lang.String message) {
		// Records a failure requested explicitly by the test rather than by a check.
		if(log != null) {
			log.logManualFail(message);
		}
	}

	/***************** testsuite statement *********************/
	public void beginTestSuite(java.lang.String name) {
		// Opens a suite scope in the log; endTestSuite closes it.
		if(log != null) {
		log.startTestSuite(name) ;
		}
	}
	/**
	 * exitTestSuite takes no name; the log closes its innermost open suite, so begin and end calls
	 * must nest.
	 */
	public void endTestSuite(java.lang.String name) {
		if(log != null) {
		log.exitTestSuite() ;
		}
		removeParameterWarning(name);
	}

	/***************** testcase statement *********************/
	public void beginTestCase(java.lang.String name, java.lang.String comment) {
		// Opens a test case scope with its comment; endTestCase closes it.
		if(log != null) {
		log.startTestCase(name,comment) ;
		}
	}
	/**
	 * Closes the innermost open test case.
	 */
	public void endTestCase(java.lang.String name) {
		if(log != null) {
		log.exitTestCase() ;
		}
		removeParameterWarning(name);
	} 
	/***************** eqvclass statement *********************/
	public void beginEquivalenceClass(java.lang.String name) {
		// Opens an equivalence class scope; the individual test counter is reset even when there
		// is no log.
		if(log != null) {
		log.startEquivalenceClass(name) ;
		}
		numIndivTest = 0 ;
	}
	/**
	 * Closes the innermost open equivalence class.
	 */
	public void endEquivalenceClass(java.lang.String name) {
		if(log != null) {
		log.exitEquivalenceClass() ;
		}
		removeParameterWarning(name);
	} 

	/***************** indivtest statement *********************/
	public void beginIndividualTest() {
		// The counter increases only when a log is present.
		if(log != null) {
		log.startIndividualTest() ;
		numIndivTest++ ;
			
		}
		// A fresh list is created for every individual test, even without a log, so exceptions
		// accepted in one test never count as expected in the next; the exception checks depend on
		// this list existing.
		allExpectedException = new ArrayList();
	}
	/**
	 * Closes the individual test scope in the log.
	 */
	public void endIndividualTest() {
		if(log != null) {
		log.exitIndividualTest() ;
		}

		// The null test covers an end call with no matching beginIndividualTest, where the list
		// was never created.
		if((allExpectedException!=null)&&(allExpectedException.size()!=0))
		allExpectedException.clear();
	}


	/***************** expr statement *********************/
	public void beginExpression(java.lang.String name) {
		// Opens an expression scope; endExpression closes it.
		if(log != null) {
		log.startExpression(name) ;
		}
	}
	/**
	 * Closes the innermost open expression.
	 */
	public void endExpression(java.lang.String name) {
		if(log != null) {
		log.exitExpression() ;
		}
		removeParameterWarning(name);
	} 

	// Does nothing; only marks a parameter as used.
	private void removeParameterWarning(Object obj)
	{
	}	
}

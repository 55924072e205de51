package com.ibm.rational.test.ct.infrastructure.java.codegen;

/**
 *	interface used to get options in ActionVisitor (useful to be able to test ActionVisitor)
 *
 */

public interface IActionVisitorOptions {

	/**
	 * instrument or not "assert" keyword
	 * @return instrument  assert keyword
	 */
	public abstract boolean getInstrumentAssert();

	/**
	 * instrument or not "synchronized" keyword
	 * @return instrument  synchronized keyword
	 */
	public abstract boolean getInstrumentSynchronized();

	/**
	 * instrument or not "switch" keyword
	 * @return instrument  switch keyword
	 */
	
	public abstract boolean getInstrumentSwitch();

	/**
	 * instrument or not "do" keyword
	 * @return instrument  do keyword
	 */
	
	public abstract boolean getInstrumentDo();

	/**
	 * instrument or not "while" keyword
	 * @return instrument  while keyword
	 */
	
	public abstract boolean getInstrumentWhile();

	/**
	 * instrument or not "for" keyword
	 * @return instrument  for keyword
	 */
	
	public abstract boolean getInstrumentFor();

	/**
	 * instrument or not "if" keyword
	 * @return instrument  if keyword
	 */
	public abstract boolean getInstrumentIf();


	/**
	 * Prefix of generated variable to avoid name conflict
	 * @return the prefix of generated variables
	 */
	
	public abstract String getGeneratedVariablesPrefix();  
}

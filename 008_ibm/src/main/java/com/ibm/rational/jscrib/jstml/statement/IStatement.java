package com.ibm.rational.jscrib.jstml.statement;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;

import java.io.OutputStream;

/**
 * A parsed template piece that writes its output (UTF-8) for the given
 * variables.
 */
public interface IStatement {
	/**
	 * May be called many times on one statement, for example a for body once per element.
	 */
	public void eval(JSTMLSymbolTable symbols, OutputStream out) throws Exception;
}

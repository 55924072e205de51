package com.ibm.rational.jscrib.jstml;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of a template evaluation; a table made from a parent sees the
 * parent's variables unless it hides them.
 */
public class JSTMLSymbolTable {

	private final JSTMLSymbolTable parent;
	private final Map symbols = new HashMap();

	public JSTMLSymbolTable() {
		this(null);
	}

	public JSTMLSymbolTable(JSTMLSymbolTable parent) {
		this.parent = parent;
	}

	public void addSymbol(String id, Object object) {
		symbols.put(id, object);
	}

	/**
	 * Returns the value of the variable, looked up here then in the parents, or
	 * null.
	 */
	public Object getSymbol(String id) {
		// containsKey is used so that a variable set to null here hides the parent's value.
		if (symbols.containsKey(id))
			return symbols.get(id);
		return parent == null ? null : parent.getSymbol(id);
	}

	/**
	 * Returns all visible variables, the nearest table winning.
	 */
	public Map getSymbols() {
		// A new map is built on every call. The parent's entries go in first so nearer tables win,
		// and changes to the result do not reach any table.
		Map all = parent == null ? new HashMap() : parent.getSymbols();
		all.putAll(symbols);
		return all;
	}
}

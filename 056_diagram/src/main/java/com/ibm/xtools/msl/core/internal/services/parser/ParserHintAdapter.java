package com.ibm.xtools.msl.core.internal.services.parser;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;

/**
 * An element with the hint that picks its parser (e.g. "Stereotype" for the
 * parser of its stereotype label): it adapts to the element and, for
 * <code>String</code>, to the hint.
 */
public class ParserHintAdapter
	extends EObjectAdapter {

	private final String hint;

	/**
	 * @param element the element, or <code>null</code>
	 * @param hint the parser hint
	 */
	public ParserHintAdapter(EObject element, String hint) {
		super(element);
		this.hint = hint;
	}

	/**
	 * Only a request for exactly String.class gets the hint. Any other class, subclasses and
	 * interfaces included, goes to the element adapter.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == String.class) {
			return hint;
		}
		return super.getAdapter(adapter);
	}
}

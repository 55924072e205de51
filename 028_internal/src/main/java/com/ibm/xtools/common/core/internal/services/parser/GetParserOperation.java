package com.ibm.xtools.common.core.internal.services.parser;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The operation asking a parser provider for the parser of an element.
 */
public class GetParserOperation implements IOperation {

	/** Adapts to the element. */
	private final IAdaptable hint;

	/**
	 * Creates the operation.
	 *
	 * @param hint adapts to the element
	 */
	protected GetParserOperation(IAdaptable hint) {
		this.hint = hint;
	}

	/**
	 * @return what adapts to the element
	 */
	public IAdaptable getHint() {
		return hint;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		// The provider is cast to IParserProvider, so only parser providers may run this
		// operation. Going through getHint lets a subclass change the element asked for.
		return ((IParserProvider) provider).getParser(getHint());
	}
}

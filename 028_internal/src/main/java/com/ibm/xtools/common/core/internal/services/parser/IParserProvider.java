package com.ibm.xtools.common.core.internal.services.parser;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A provider of parsers to the parser service.
 */
public interface IParserProvider extends IProvider {

	/**
	 * @param hint adapts to the element
	 * @return the parser of the element
	 */
	public IParser getParser(IAdaptable hint);
}

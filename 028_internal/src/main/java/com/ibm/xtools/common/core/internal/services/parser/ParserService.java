package com.ibm.xtools.common.core.internal.services.parser;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The parser service: asks its providers (the <code>parserProviders</code>
 * extension point) for the parser of an element, the one of highest priority
 * that provides it answering.
 */
public class ParserService extends Service implements IParserProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "parserProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final ParserService instance = new ParserService();

	/**
	 * Creates the service.
	 */
	protected ParserService() {
		super(true);
	}

	/**
	 * @return the shared instance
	 */
	public static ParserService getInstance() {
		return instance;
	}

	/**
	 * @see IParserProvider#getParser(IAdaptable)
	 */
	public IParser getParser(IAdaptable hint) {
		return (IParser) executeUnique(ExecutionStrategy.FIRST, new GetParserOperation(hint));
	}

	/**
	 * Answers whether an element has a parser, so that it can be edited.
	 *
	 * @param hint adapts to the element
	 * @return <code>true</code> if it has a parser
	 */
	public boolean canEdit(IAdaptable hint) {
		// The parser is looked up only to test it and then dropped. A caller that then needs it
		// must ask getParser again, which asks the providers again.
		return getParser(hint) != null;
	}

	/**
	 * Answers the string shown for an element, with no option.
	 *
	 * @param hint adapts to the element
	 * @return the string, or <code>null</code> if the element has no parser
	 */
	public String getPrintString(IAdaptable hint) {
		// NONE holds no bits, so the parser gets flags 0.
		return getPrintString(hint, ParserOptions.NONE.intValue());
	}

	/**
	 * Answers the string shown for an element.
	 *
	 * @param hint adapts to the element
	 * @param flags the {@link ParserOptions} bits
	 * @return the string, or <code>null</code> if the element has no parser
	 */
	public String getPrintString(IAdaptable hint, int flags) {
		IParser parser = getParser(hint);
		// The same hint that chose the parser is handed to it as the element. No parser gives null
		// rather than an exception.
		return parser == null ? null : parser.getPrintString(hint, flags);
	}

	/**
	 * Answers the string edited for an element.
	 *
	 * @param hint adapts to the element
	 * @param flags the {@link ParserOptions} bits
	 * @return the string, or <code>null</code> if the element has no parser
	 */
	public String getEditString(IAdaptable hint, int flags) {
		IParser parser = getParser(hint);
		// Same as getPrintString: a missing parser gives null, and the hint doubles as the
		// element.
		return parser == null ? null : parser.getEditString(hint, flags);
	}
}

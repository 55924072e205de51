package com.ibm.xtools.msl.core.internal.util;

/**
 * An element type that carries a semantic hint: the kind of view (e.g. of a
 * relationship that has no metaclass of its own) that shows its elements.
 */
public interface IHintedType
	extends IElementType {

	/**
	 * @return the semantic hint of the type
	 */
	public String getSemanticHint();
}

package com.ibm.xtools.presentation.internal.util;

import com.ibm.xtools.msl.core.internal.util.IHintedType;

/**
 * The type of an element that exists only on diagrams (a note, a text, a note
 * attachment): creating it makes a view and no semantic element. Its
 * semantic hint is the type of the view.
 */
public interface INotationType
	extends IHintedType {
	// a marker
}

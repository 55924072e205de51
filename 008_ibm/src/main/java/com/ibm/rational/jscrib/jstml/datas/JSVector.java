package com.ibm.rational.jscrib.jstml.datas;

import com.ibm.rational.jscrib.tools.IDMapVector;

import java.util.ArrayList;

/**
 * The list type of template data: templates iterate it with
 * <code>&lt;jstml:for&gt;</code> and read its <code>size()</code>.
 */
public class JSVector extends ArrayList implements IDMapVector {

	/**
	 * Fixed because ArrayList is serializable and this class adds no fields.
	 */
	private static final long serialVersionUID = 1L;
}

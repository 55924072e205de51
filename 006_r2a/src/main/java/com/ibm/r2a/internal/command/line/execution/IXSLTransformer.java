package com.ibm.r2a.internal.command.line.execution;

import java.io.File;

/**
 * This transformer gives you an XSL-transformation to transform the given xml to another
 * file(mainly another name and/or format).
 * 
 * @model 
 */
public interface IXSLTransformer extends ITransformer {
	/**
	 * Style sheet transformation type name.
	 */
	String XSL_TRANSFORMATION_TYPE_NAME = "XSL_TRANSFORMER_TYPE"; //$NON-NLS-1$
	/**
	 * Get the style-sheet to use to realize the transformation.
	 * 
	 * @return the file to style-sheet, null if no xsl file has be given.
	 * 
	 * @model
	 */
	File getStyleSheet();

	/**
	 * Set the style-sheet to use during the transformation.
	 * 
	 * @param styleSheet
	 *            the XSL file to use during the transformation.
	 * 
	 * @throws NullPointerException
	 *             when the file entered in parameter is null.
	 */
	void setStyleSheet(File styleSheet);
}

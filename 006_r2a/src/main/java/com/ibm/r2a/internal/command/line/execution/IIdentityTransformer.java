/*
 * Marks identity transformers and provides the constant type name that identifies them.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IIdentityTransformer extends ITransformer {

	public static final String IDENTITY_TRANSFORMATION_TYPE_NAME = "ID_TRANSFORMER_TYPE";
}

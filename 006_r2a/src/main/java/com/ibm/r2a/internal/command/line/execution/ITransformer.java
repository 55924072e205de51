package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * A transformer transforms a {@link IReport} to 0 or n final {@link IReport} results. Each transformer is
 * unique and specific in terms of transformation type, but the policy does not state any
 * multiplicity (e.g. if a transformer applied on the same for given
 * transformation type should produce the same result).
 * 
 * @model
 */
public interface ITransformer extends EObject {
	/**
	 * Get the transformation type, by default the transformer type should be
	 * the full qualified name of the client implementing this interface.
	 * 
	 * @return the transformer type.
	 * 
	 * @model
	 */
	String getTypeName();

	/**
	 * Set the type name of the given transformer, HAVE TO BE called with the
	 * full qualified name of the client implementing this interface.
	 * 
	 * @param typeName
	 *            the transformer type {@link #getTypeName()}.
	 */
	void setTypeName(String typeName);

	/**
	 * Transform the report set to another one.
	 * 
	 * @param report -
	 *            the report to use as input.
	 * @param monitor
	 *            the progress monitor to use to inform the execution progress.
	 * @return null if the report cannot be transformed.
	 */
	IReport transformReport(IReport report, IProgressMonitor monitor);
}

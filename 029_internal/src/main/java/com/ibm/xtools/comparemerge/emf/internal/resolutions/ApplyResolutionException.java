package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.CompareMergeRuntimeException;

/**
 * An exception indicating that the attempt to apply or unapply a resolution failed.
 */
public class ApplyResolutionException
	extends CompareMergeRuntimeException
{
	/**
	 * Carries no message or cause. Thrown when a resolution cannot be applied or unapplied.
	 */
	public ApplyResolutionException()
	{
		super();
	}

	public ApplyResolutionException(String message)
	{
		super(message);
	}

	public ApplyResolutionException(Throwable cause)
	{
		super(cause);
	}

	public ApplyResolutionException(String message, Throwable cause)
	{
		super(message, cause);
	}

}

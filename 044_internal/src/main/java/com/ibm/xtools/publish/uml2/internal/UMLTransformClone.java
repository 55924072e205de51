package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformException;

import org.eclipse.core.runtime.IStatus;

/**
 * A publishing transform clone. This variant simply runs the transform in a
 * MSL-friendly manner.
 */
public class UMLTransformClone extends Transform
{
	//
	// CONSTRUCTORS
	//

	/**
	 * Constructs a new, empty transformation. This transformation cannot be
	 * successfully used until its basic properties are set and one or more
	 * transformation elements are added to it.
	 * 
	 * @see Transform
	 */
	public UMLTransformClone()
	{
		super();
	}

	/**
	 * Constructs a new transformation with the specified descriptor.
	 * 
	 * @param info
	 *            a transformation information instance
	 * @see Transform
	 */
	public UMLTransformClone(ITransformationDescriptor info)
	{
		super(info);
	}

	/**
	 * Constructs a new transformation with the specified id.
	 * 
	 * @param id
	 *            The id of the transformation
	 * @see Transform
	 */
	public UMLTransformClone(String id)
	{
		super(id);
	}

	//
	// API
	//

	/**
	 * Overridden to run the transformation as a read action inside an undo
	 * interval and to capture any exceptions. MSL action abandoned exceptions
	 * are wrapped in a TransformException carrying their status before being
	 * handled.
	 * 
	 * @param context
	 *            transformation context
	 * @exception Exception
	 *                Thrown if transformation execution fails.
	 */
	public void execute(final ITransformContext context)
			throws Exception
	{
		// A one-slot array lets the anonymous runnables hand an exception back out of the nested
		// calls.
		final Exception[] saveException = new Exception[1];
		OperationUtil.runInUndoInterval(getName(), new Runnable()
		{
			public void run()
			{
				try
				{
					// The inner try keeps an exception from the transform itself from escaping
					// runAsRead; the outer catch takes any failure of runAsRead itself.
					OperationUtil.runAsRead(new Runnable()
					{
						public void run()
						{
							try
							{
								UMLTransformClone.super.execute(context);
							}
							catch (Exception exception)
							{
								saveException[0] = exception;
							}
						}
					});
				}
				catch (Exception exception)
				{
					saveException[0] = exception;
				}
			}
		});
		if (saveException[0] != null)
		{
			// Abandoned actions are wrapped so handle receives a TransformException carrying the
			// abandon status and the context.
			if (saveException[0] instanceof MSLActionAbandonedException)
			{
				IStatus status = ((MSLActionAbandonedException) saveException[0]).getStatus();
				saveException[0] = new TransformException(status, saveException[0], context);
			}
			// Failures are passed to handle rather than thrown from here; subclasses rely on this
			// to reset their state.
			handle(saveException[0], context);
		}
	}
}

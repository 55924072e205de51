package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformException;

/**
 * A transformation of UML models. A top-level run (one not nested in the
 * run of another UML transformation) is one write action of the model
 * editing domain, in an undo interval named after the transformation, so
 * that its rules may read and change the models and its changes undo as
 * one.
 */
public class UMLTransform
	extends Transform {

	/** Whether a UML transformation runs on this thread. */
	private static final ThreadLocal RUNNING = new ThreadLocal();

	/**
	 * Creates an empty transformation without id and name.
	 */
	public UMLTransform() {
		super();
	}

	/**
	 * @param id
	 *            the transformation id, also its name
	 */
	public UMLTransform(String id) {
		super(id);
	}

	/**
	 * @param descriptor
	 *            the descriptor declaring the transformation
	 */
	public UMLTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Runs the transformation, as a write action in an undo interval for a
	 * top-level run. A failure goes to
	 * {@link #handle(Exception, ITransformContext)}.
	 * 
	 * @param context
	 *            the context of the run
	 * @throws Exception
	 *             when the run fails
	 */
	public void execute(final ITransformContext context)
		throws Exception {
		// A run nested in another UML run on this thread is already inside the write action, so it
		// runs directly and its failures propagate unhandled here.
		if (RUNNING.get() != null) {
			super.execute(context);
			return;
		}
		// The runnables cannot throw checked exceptions, so the first failure is carried out in
		// this array and handled once the undo interval has ended.
		final Exception[] failure = new Exception[1];
		RUNNING.set(Boolean.TRUE);
		try {
			OperationUtil.runInUndoInterval(String.valueOf(getName()), new Runnable() {

				public void run() {
					try {
						OperationUtil.runAsWrite(new Runnable() {

							public void run() {
								try {
									UMLTransform.super.execute(context);
								} catch (Exception e) {
									failure[0] = e;
								}
							}
						});
					} catch (MSLActionAbandonedException e) {
						// A failure from the run itself takes precedence over the abandoned
						// action.
						if (failure[0] == null) {
							failure[0] = new TransformException(e.getStatus(), e, context);
						}
					}
				}
			});
		} catch (RuntimeException e) {
			if (failure[0] == null) {
				failure[0] = e;
			}
		} finally {
			// Cleared in finally so that a failed run does not make later runs on this thread look
			// nested.
			RUNNING.set(null);
		}
		if (failure[0] != null) {
			handle(failure[0], context);
		}
	}
}

package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

/**
 * A transformation: run on a context, it transforms the context's source.
 * Transformations are made by the transformation providers declared with
 * the extension point <code>com.ibm.xtools.transform.core.transformationProviders</code>
 * (see {@link TransformationServiceUtil}), or directly as parts of other
 * transformations.
 */
public abstract class AbstractTransform
	extends AbstractTransformElement {

	private ITransformationDescriptor descriptor;

	/**
	 * Creates a transformation without id and name.
	 */
	protected AbstractTransform() {
		super();
	}

	/**
	 * @param id
	 *            the transformation id, also its name
	 */
	protected AbstractTransform(String id) {
		super(id);
	}

	/**
	 * @param descriptor
	 *            the descriptor declaring the transformation; gives its id and
	 *            name, and the defaults of the properties of its runs
	 */
	protected AbstractTransform(ITransformationDescriptor descriptor) {
		// The descriptor must not be null. Its id and name are copied once, so setId or setName
		// later do not change the descriptor.
		super(descriptor.getId(), descriptor.getName());
		this.descriptor = descriptor;
	}

	/**
	 * @return the descriptor declaring this transformation, or
	 *         <code>null</code> for one made directly
	 */
	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/**
	 * Makes the context for a run of this transformation.
	 * 
	 * @param parentContext
	 *            the context the run comes from, or <code>null</code> for a
	 *            top-level run
	 * @return a new context
	 */
	public ITransformContext createContext(ITransformContext parentContext) {
		// Every run gets a fresh context, so properties set during the run stay out of the
		// parent's.
		return new TransformContext(parentContext, this);
	}

	/**
	 * Runs the transformation.
	 * 
	 * @param context
	 *            a context made by {@link #createContext(ITransformContext)}
	 * @throws Exception
	 *             when the run fails
	 */
	public abstract void execute(ITransformContext context)
		throws Exception;

	/**
	 * Handles the failure of a run: a cancellation or a
	 * {@link TransformException} is thrown on as it is; any other exception
	 * is logged and thrown on in a {@link TransformException}.
	 * 
	 * @param exception
	 *            the exception the run failed with
	 * @param context
	 *            the context of the run
	 */
	protected void handle(Exception exception, ITransformContext context) {
		// A cancellation passes unlogged and unwrapped, so callers see a cancel, not a failure.
		if (exception instanceof OperationCanceledException) {
			throw (OperationCanceledException) exception;
		}
		// Failures already handled by a nested run pass as they are, so a failure deep down is
		// logged once and not wrapped again at each level.
		if (exception instanceof TransformException) {
			throw (TransformException) exception;
		}
		// The source is named here, so the wrapping exception below gets a null context and does
		// not append it a second time.
		String message = "Transformation " + getName() + " failed on " + context.getSource() + ": " + exception; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IStatus status = new Status(IStatus.ERROR, TransformException.PLUGIN_ID, 0, message, exception);
		log(status);
		throw new TransformException(status, exception, null);
	}

	/**
	 * Logs a status in the log of the framework plug-in (on the standard
	 * error stream outside a running platform).
	 * 
	 * @param status
	 *            the status
	 */
	static void log(IStatus status) {
		try {
			// Outside a running platform this may throw, or fail to link when the platform classes
			// are absent; both cases fall back to the error stream.
			ILog.of(AbstractTransform.class).log(status);
		} catch (RuntimeException e) {
			System.err.println(status);
		} catch (LinkageError e) {
			System.err.println(status);
		}
	}
}

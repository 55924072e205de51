package com.ibm.xtools.publish.core.internal.ant.task;

import java.io.File;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.xtools.publish.core.internal.ant.AntResults;

/**
 * The base of the publish Ant tasks: it checks the task's attributes, runs the
 * publish and records its status in {@link AntResults}; a failed check or
 * publish fails the build with the task's message.
 */
public abstract class AbstractAntTask
	extends Task {

	/** The reference under which the platform's Ant runner passes its progress monitor. */
	private static final String PROGRESS_MONITOR_REFERENCE = "eclipse.progress.monitor"; //$NON-NLS-1$

	/**
	 * Checks the attributes, then publishes.
	 * 
	 * @throws BuildException when an attribute is not valid or the publish fails
	 */
	public void execute()
		throws BuildException {
		AntResults results = new AntResults();
		AntAttribute[] attributes = getAntAttributes();
		for (int i = 0; i < attributes.length; i++) {
			try {
				ValidateAttribute(attributes[i]);
			} catch (IllegalAntAttributeException e) {
				results.recordResults(getTaskName(), 1, e.getMessage());
				throw new BuildException(e.getMessage(), e, getLocation());
			}
		}
		Object monitor = getProject() == null ? null : getProject().getReferences().get(PROGRESS_MONITOR_REFERENCE);
		IStatus status;
		try {
			status = doAntTask(monitor instanceof IProgressMonitor ? (IProgressMonitor) monitor
				: new NullProgressMonitor());
		} catch (RuntimeException e) {
			results.recordResults(getTaskName(), 2, getAntTaskFailedMessage());
			throw new BuildException(getAntTaskFailedMessage(), e, getLocation());
		}
		results.recordResults(status);
		if (status != null && status.getSeverity() == IStatus.ERROR) {
			throw new BuildException(getAntTaskFailedMessage() + ' ' + status.getMessage(), getLocation());
		}
	}

	/**
	 * Runs the publish.
	 * 
	 * @param monitor the progress monitor of the run
	 * @return the status of the publish
	 * @throws AntBuildException when the publish cannot go on
	 */
	protected abstract IStatus doAntTask(IProgressMonitor monitor)
		throws AntBuildException;

	/**
	 * @return the task's attributes, with their values, to check
	 */
	protected abstract AntAttribute[] getAntAttributes();

	/**
	 * Checks one attribute.
	 * 
	 * @param attribute the attribute
	 * @throws IllegalAntAttributeException when it is not valid
	 */
	protected abstract void ValidateAttribute(AntAttribute attribute)
		throws IllegalAntAttributeException;

	/**
	 * @return the message of a failed task
	 */
	protected abstract String getAntTaskFailedMessage();

	/**
	 * An attribute of a publish task and the rules its value must keep.
	 */
	public static class AntAttribute {

		private final String name;

		private final String value;

		private final boolean required;

		private final boolean path;

		private final boolean mustExist;

		private final boolean restricted;

		private final String[] allowedValues;

		/**
		 * @param name the attribute's name
		 * @param value its value, <code>null</code> when not given
		 * @param required whether it must be given
		 * @param path whether it names files (several separated by
		 *            <code>;</code>)
		 * @param mustExist whether the files it names must exist
		 * @param restricted whether its value must be one of
		 *            <code>allowedValues</code>
		 * @param allowedValues the values allowed (case is ignored)
		 */
		public AntAttribute(String name, String value, boolean required, boolean path, boolean mustExist,
				boolean restricted, String[] allowedValues) {
			this.name = name;
			this.value = value;
			this.required = required;
			this.path = path;
			this.mustExist = mustExist;
			this.restricted = restricted;
			this.allowedValues = allowedValues;
		}

		/**
		 * @return the attribute's name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the attribute's value
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Checks the value against the attribute's rules.
		 * 
		 * @throws IllegalAntAttributeException when it breaks one
		 */
		public void validate()
			throws IllegalAntAttributeException {
			if (value == null || value.trim().length() == 0) {
				if (required) {
					throw new IllegalAntAttributeException(MessageFormat.format(
						"The attribute {0} is required.", new Object[] {name})); //$NON-NLS-1$
				}
				return;
			}
			if (path && mustExist) {
				StringTokenizer paths = new StringTokenizer(value, ";"); //$NON-NLS-1$
				while (paths.hasMoreTokens()) {
					String file = paths.nextToken().trim();
					if (!new File(file).exists()) {
						throw new IllegalAntAttributeException(MessageFormat.format(
							"The file {1} of the attribute {0} does not exist.", new Object[] {name, file})); //$NON-NLS-1$
					}
				}
			}
			if (restricted && allowedValues != null) {
				for (int i = 0; i < allowedValues.length; i++) {
					if (allowedValues[i].equalsIgnoreCase(value)) {
						return;
					}
				}
				throw new IllegalAntAttributeException(MessageFormat.format(
					"The value {1} of the attribute {0} is not allowed.", new Object[] {name, value})); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Thrown when an attribute of a task is not valid.
	 */
	public static class IllegalAntAttributeException
		extends Exception {

		private static final long serialVersionUID = 1L;

		/**
		 * @param message what is wrong
		 */
		public IllegalAntAttributeException(String message) {
			super(message);
		}
	}

	/**
	 * Thrown when a publish task cannot go on.
	 */
	public static class AntBuildException
		extends BuildException {

		private static final long serialVersionUID = 1L;

		/**
		 * @param message what went wrong
		 */
		public AntBuildException(String message) {
			super(message);
		}
	}
}

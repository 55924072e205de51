package com.ibm.xtools.transform.uml2.mapping.internal;

import com.ibm.xtools.transform.core.ITransformContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;

/**
 * The mapping model of a transformation run: a properties file (the run
 * property {@link #MODEL_FILE}, a workspace file or its full path) that maps
 * the qualified names of model elements to the paths (segments separated by
 * <code>/</code>) of the files generated for them. A run writing the model
 * records the default path of each element it meets; a run using it takes
 * the paths from it.
 */
public final class MappingUtil {

	/** The run property naming the mapping model file. */
	static final String MODEL_FILE = "com.ibm.xtools.transform.uml2.mapping.MappingModelFile"; //$NON-NLS-1$

	/** The property of the top-level context holding the loaded model. */
	private static final String MODEL = "com.ibm.xtools.transform.uml2.mapping.internal.model"; //$NON-NLS-1$

	private MappingUtil() {
		super();
	}

	/**
	 * Checks the mapping settings of a run.
	 * 
	 * @param context
	 *            the context of the run
	 * @return OK without mapping mode, or with a mapping model file that
	 *         exists (or, writing, can be created); an error otherwise
	 */
	public static TransformationMappingStatus validateContext(ITransformContext context) {
		MappingMode mode = MappingMode.getMappingMode(context);
		if (mode == null) {
			return new TransformationMappingStatus(IStatus.OK, "No mapping model used"); //$NON-NLS-1$
		}
		IFile file = getModelFile(context);
		if (file == null) {
			return new TransformationMappingStatus(IStatus.ERROR, "No mapping model file given"); //$NON-NLS-1$
		}
		// A writing run may name a file that does not exist yet; terminate creates it.
		if (!MappingMode.isAMappingModelWritingMode(context) && !file.exists()) {
			return new TransformationMappingStatus(IStatus.ERROR, "Mapping model " + file.getFullPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new TransformationMappingStatus(IStatus.OK, "Mapping model " + file.getFullPath()); //$NON-NLS-1$
	}

	/**
	 * Loads the mapping model for the run (once; a new model creates an
	 * empty one).
	 * 
	 * @param context
	 *            a context of the run
	 * @return the status of the loading
	 */
	public static IStatus initialize(ITransformContext context) {
		// The model is kept on the top-level context so that every nested context of the run
		// shares one instance. Loading happens only once per run.
		ITransformContext root = getRoot(context);
		if (root.getPropertyValue(MODEL) != null) {
			return Status.OK_STATUS;
		}
		IStatus status = validateContext(context);
		if (!status.isOK()) {
			return status;
		}
		Properties model = new Properties();
		IFile file = getModelFile(context);
		// In CREATE mode the file's contents are ignored and the run starts from an empty model
		// that overwrites it on saving.
		if (file != null && file.exists() && MappingMode.getMappingMode(context) != MappingMode.CREATE) {
			try {
				InputStream in = file.getContents(true);
				try {
					model.load(in);
				} finally {
					in.close();
				}
			} catch (CoreException e) {
				return e.getStatus();
			} catch (IOException e) {
				return error("Cannot read the mapping model " + file.getFullPath(), e); //$NON-NLS-1$
			}
		}
		// This is stored only after a successful load, so a failed load leaves the run
		// uninitialized and a later call tries again.
		root.setPropertyValue(MODEL, model);
		return Status.OK_STATUS;
	}

	/**
	 * Records the default path of an element in a model being written
	 * (keeping an existing entry when updating).
	 * 
	 * @param element
	 *            the element
	 * @param context
	 *            a context of the run
	 * @return the status of the recording
	 */
	public static IStatus populateMappingModel(NamedElement element, ITransformContext context) {
		Properties model = getModel(context);
		if (model == null) {
			return error("The mapping model is not initialized", null); //$NON-NLS-1$
		}
		// Elements without a qualified name are not recorded, and an existing entry is never
		// overwritten.
		String key = element.getQualifiedName();
		if (key != null && !model.containsKey(key)) {
			model.setProperty(key, getDefaultPath(element));
		}
		return Status.OK_STATUS;
	}

	/**
	 * Maps an element to its file name: its own entry, or else the mapped
	 * name of its owner followed by its name.
	 * 
	 * @param element
	 *            the element
	 * @param context
	 *            a context of the run
	 * @param separator
	 *            the separator of the segments of the name returned
	 * @return a status whose message is the name: OK when the element has an
	 *         entry, a warning when the name comes from the owner's entry, an
	 *         error when neither has one
	 */
	public static IStatus getFilename(NamedElement element, ITransformContext context, Character separator) {
		Properties model = getModel(context);
		if (model == null) {
			return error("The mapping model is not initialized", null); //$NON-NLS-1$
		}
		// String.valueOf makes an element without a qualified name look up the key "null".
		String path = model.getProperty(String.valueOf(element.getQualifiedName()));
		if (path != null) {
			return new Status(IStatus.OK, TransformationMappingStatus.PLUGIN_ID, path.replace('/', separator.charValue()));
		}
		Element owner = element.getOwner();
		if (owner instanceof NamedElement) {
			// The lookup recurses up the owners until one has an entry. For example, with the
			// owner mapped to "src/p" and a separator of '\', element C gives "src\p\C" as a
			// warning.
			IStatus ownerName = getFilename((NamedElement) owner, context, separator);
			if (ownerName.getSeverity() != IStatus.ERROR) {
				return new Status(IStatus.WARNING, TransformationMappingStatus.PLUGIN_ID,
					ownerName.getMessage() + separator + element.getName());
			}
		}
		return error("No mapping of " + element.getQualifiedName(), null); //$NON-NLS-1$
	}

	/**
	 * @param element
	 *            the element
	 * @param context
	 *            a context of the run
	 * @return a status whose message is the path of the element's own entry
	 *         (OK), or an error when it has none
	 */
	public static IStatus getFilenameIgnoringParent(NamedElement element, ITransformContext context) {
		Properties model = getModel(context);
		// The path is returned as stored, with '/' separators.
		String path = model == null ? null : model.getProperty(String.valueOf(element.getQualifiedName()));
		if (path == null) {
			return error("No mapping of " + element.getQualifiedName(), null); //$NON-NLS-1$
		}
		return new Status(IStatus.OK, TransformationMappingStatus.PLUGIN_ID, path);
	}

	/**
	 * Ends the use of the mapping model by the run; a run writing it saves
	 * it.
	 * 
	 * @param context
	 *            a context of the run
	 * @return the status of the saving
	 */
	public static IStatus terminate(ITransformContext context) {
		Properties model = getModel(context);
		// The model is detached before saving, so a failed save still ends its use; a later
		// initialize reloads it from the file.
		getRoot(context).setPropertyValue(MODEL, null);
		if (model == null || !MappingMode.isAMappingModelWritingMode(context)) {
			return Status.OK_STATUS;
		}
		IFile file = getModelFile(context);
		try {
			// The model is written to memory first so that the file receives its whole content in
			// one call.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			model.store(out, "UML element qualified name = generated file path"); //$NON-NLS-1$
			InputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists()) {
				file.setContents(in, true, true, null);
			} else {
				file.create(in, true, null);
			}
		} catch (CoreException e) {
			return e.getStatus();
		} catch (IOException e) {
			return error("Cannot write the mapping model " + file.getFullPath(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/**
	 * The default path: the names of the element and its named owners,
	 * outermost first.
	 */
	private static String getDefaultPath(NamedElement element) {
		StringBuffer path = new StringBuffer(String.valueOf(element.getName()));
		// The loop stops below the root owner, so the root's name is left out. For C in package P
		// in model M, the path is "P/C".
		for (Element owner = element.getOwner(); owner instanceof NamedElement && owner.getOwner() != null; owner = owner.getOwner()) {
			path.insert(0, '/').insert(0, ((NamedElement) owner).getName());
		}
		return path.toString();
	}

	private static Properties getModel(ITransformContext context) {
		return (Properties) getRoot(context).getPropertyValue(MODEL);
	}

	private static IFile getModelFile(ITransformContext context) {
		Object value = context.getPropertyValue(MODEL_FILE);
		if (value instanceof IFile) {
			return (IFile) value;
		}
		// A string is taken as the full workspace path of a file, which need not exist. An empty
		// string means no file.
		if (value instanceof String && ((String) value).length() > 0) {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path((String) value));
			return (IFile) resource;
		}
		return null;
	}

	private static ITransformContext getRoot(ITransformContext context) {
		ITransformContext root = context;
		while (root.getParentContext() != null) {
			root = root.getParentContext();
		}
		return root;
	}

	private static IStatus error(String message, Throwable exception) {
		return new Status(IStatus.ERROR, TransformationMappingStatus.PLUGIN_ID, 0, message, exception);
	}
}

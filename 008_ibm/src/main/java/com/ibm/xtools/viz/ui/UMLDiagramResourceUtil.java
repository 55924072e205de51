package com.ibm.xtools.viz.ui;

import com.ibm.xtools.emf.msl.EditingDomain;
import com.ibm.xtools.emf.msl.IEObjectHelper;
import com.ibm.xtools.emf.msl.ResourceSetModifyOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.EObjectHelper;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.IUMLDiagramHelper;
import com.ibm.xtools.uml.ui.IUMLUIHelper;
import com.ibm.xtools.uml.ui.internal.UMLUIHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.util.VisUMLDiagramHelper;
import com.ibm.xtools.viz.ui.internal.views.diagramnavigator.VizDiagramConstants;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;

/**
 * Static utility class for creation, opening, saving and closing of diagrams.
 */
public final class UMLDiagramResourceUtil {

	/**
	 * Prevent instantiation
	 */
	private UMLDiagramResourceUtil() {
		// Do nothing
	}

	/**
	 * Helper used to create/lookup model element for diagrams
	 */
	private static IEObjectHelper eObjectHelper = null;

	/**
	 * Helper used to create/lookup notational elements for diagrams
	 */
	private static IUMLUIHelper umlUiHelper = null;

	/**
	 * Helper used to get diagram specific info
	 */
	private static IUMLDiagramHelper umlDiagramHelper = null;

	/**
	 * Gets or creates the IEObjectHelper for the editing domain associated with the diagram visualizer.
	 * 
	 * @return The editing domain helper.
	 */
	public static IEObjectHelper getEObjectHelper() {
		// Created lazily on first call and then reused; the check is not synchronized, so two
		// threads racing here could each build a helper and one would be discarded.
		if (eObjectHelper == null) {
			eObjectHelper = new EObjectHelper(getMEditingDomain());
		}
		return eObjectHelper;
	}

	/**
	 * Gets or creates the IUMLUIHelper used by the diagram visualizer.
	 * 
	 * @return The UI helper.
	 */
	public static IUMLUIHelper getUMLUIHelper() {
		// Lazily created and cached like the other helpers; every caller after the first gets the
		// same instance.
		if (umlUiHelper == null) {
			umlUiHelper = new UMLUIHelper();
		}
		return umlUiHelper;
	}

	/**
	 * Gets or creates the IUMLDiagramHelper used by the diagram visualizer.
	 * 
	 * @return The diagram helper.
	 */
	public static IUMLDiagramHelper getUMLDiagramHelper() {
		// The visualizer supplies its own diagram helper type here rather than a generic one.
		if (umlDiagramHelper == null) {
			umlDiagramHelper = new VisUMLDiagramHelper();
		}
		return umlDiagramHelper;
	}

	/**
	 * Gets the editing domain the diagram visualizer uses to enable creation, deletion and
	 * modification of model elements.
	 */
	public static EditingDomain getEditingDomain() {
		return getMEditingDomain();
	}

	/**
	 * Gets the MEditingDomain associated with the diagram visualizer.
	 * 
	 * @return The MEditingDomain instance.
	 */
	private static MEditingDomain getMEditingDomain() {
		// All helpers and diagram operations in this class share this single editing domain
		// instance.
		return MSLEditingDomain.INSTANCE;
	}

	/**
	 * Creates a {@link Diagram Diagram} for the specified
	 * {@link com.ibm.xtools.umlnotation.UMLDiagramKind UMLDiagramKind} and
	 * adds the diagram to the resource associated with the specified file. 
	 * 
	 * The diagram extension is appended to the filename if it has no extension.
	 * 
	 * @param file The string containing the file path with filename. If the filename contains an
	 * extension, it must be <code>VizDiagramConstants#DESIGN_DIAGRAM_EXTENSION</code>, else IllegalArgumentException is thrown.
	 * @param umlDiagramKind The type of diagram to create.
	 * @return The new Diagram instance.
	 * @exception NullPointerException If <code>file</code> or <code>umlDiagramKind</code> is <code>null</code>.
	 * @exception IllegalArgumentException If umlDiagramKind is not supported, file is empty or file contains an extension other than
	 * <code>#DESIGN_DIAGRAM_EXTENSION</code>.
	 */
	public static Diagram createDiagram(String file, UMLDiagramKind umlDiagramKind) {
		if (file == null) {
			throw new NullPointerException("Argument 'file' was null"); //$NON-NLS-1$
		}
		// An empty name is rejected before the extension check, which would otherwise append the
		// diagram extension and produce a name with nothing before the dot.
		if (file.length() == 0) {
			throw new IllegalArgumentException("Argument 'file' was empty"); //$NON-NLS-1$
		}
		Path path = new Path(file);
		String extension = path.getFileExtension();
		// A missing extension is supplied, so "model/Main" becomes "model/Main." plus the diagram
		// extension; any other extension is refused rather than replaced.
		if (extension == null || extension.length() == 0) {
			file += "." + VizDiagramConstants.DESIGN_DIAGRAM_EXTENSION; //$NON-NLS-1$
		} else if (!extension.equals(VizDiagramConstants.DESIGN_DIAGRAM_EXTENSION)) {
			throw new IllegalArgumentException("Argument 'file' specifies a filename with an invalid extension"); //$NON-NLS-1$
		}

		// Option 0 tells the private overload that the name is a file path; the URI overload
		// passes 1 for the same work.
		return createDiagram(file, umlDiagramKind, 0);
	}

	/**
	 * Creates a {@link Diagram Diagram} for the specified
	 * {@link com.ibm.xtools.umlnotation.UMLDiagramKind UMLDiagramKind} and 
	 * adds the diagram to the resource associated with the specified uri.
	 * 
	 * The diagram extension is appended to the uri if it has no file extension.
	 * 
	 * @param uri The URI. If the URI contains an extension, it must be <code>VizDiagramConstants#DESIGN_DIAGRAM_EXTENSION</code>, else IllegalArgumentException is thrown.
	 * @param umlDiagramKind The type of diagram to create.
	 * @return The new Diagram instance.
	 * @exception NullPointerException If <code>uri</code> or <code>umlDiagramKind</code> is <code>null</code>.
	 * @exception IllegalArgumentException If umlDiagramKind is not supported or uri contains an extension other than
	 * <code>#DESIGN_DIAGRAM_EXTENSION</code>.
	 */
	public static Diagram createDiagram(URI uri, UMLDiagramKind umlDiagramKind) {
		if (uri == null) {
			throw new NullPointerException("Argument 'uri' was null"); //$NON-NLS-1$
		}
		// Unlike the file overload, an empty URI is not rejected here, only a null one.
		String extension = uri.fileExtension();
		if (extension == null || extension.length() == 0) {
			uri = uri.appendFileExtension(VizDiagramConstants.DESIGN_DIAGRAM_EXTENSION);
		} else if (!extension.equals(VizDiagramConstants.DESIGN_DIAGRAM_EXTENSION)) {
			throw new IllegalArgumentException("Argument 'uri' specifies a filename with an invalid extension"); //$NON-NLS-1$
		}
		// The URI travels as a string, with option 1 marking it as a URI rather than a file path.
		return createDiagram(uri.toString(), umlDiagramKind, 1);
	}

	/**
	 * Implementation of CreateDiagram. The callers have validated the <code>file</code> or
	 * <code>uri</code> parameter.
	 * 
	 * @param file The file name for the diagram. This could also be a uri depending on the <code>options</code>.
	 * @param umlDiagramKind The type of diagram to create.
	 * @param options The options for the new diagram.
	 * @return The new Diagram instance.
	 * @exception NullPointerException If <code>umlDiagramKind</code> is <code>null</code>.
	 * @exception IllegalArgumentException If umlDiagramKind is not supported.
	 */
	private static Diagram createDiagram(String file, final UMLDiagramKind umlDiagramKind, int options) {
		if (umlDiagramKind == null) {
			throw new NullPointerException("Argument 'umlDiagramKind' was null"); //$NON-NLS-1$
		}
		// Only class diagrams are supported; every other kind fails before any resource is
		// created.
		if (umlDiagramKind != UMLDiagramKind.CLASS_LITERAL) {
			throw new IllegalArgumentException("Unsupported 'umlDiagramKind'"); //$NON-NLS-1$
		}

		// The resource is created before the diagram exists, so if the view creation below fails
		// the resource is left in the domain without contents.
		Resource resource = getMEditingDomain().createResource(file, null, options);
		Assert.isNotNull(resource);

		// A one-element array lets the anonymous operation hand its result back, since it can only
		// capture final locals.
		final IDiagramView[] diagramViews = new IDiagramView[1];
		try {
			// Diagram creation must run inside a modify operation of the editing domain so the
			// model change is allowed.
			getEditingDomain().run(new ResourceSetModifyOperation("create diagram") { //$NON-NLS-1$

				protected void execute(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
					diagramViews[0] = ViewService.getInstance().createDiagramView(null,
						umlDiagramKind.getName());
				}

			}, new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			throw new MSLRuntimeException(e);
		} catch (InterruptedException e) {
			// A NullProgressMonitor cannot be cancelled, so interruption is treated as an internal
			// error rather than a user cancel.
			throw new MSLRuntimeException(
				"Internal error - Should not have been interrupted, passing NullProgressMonitor", e); //$NON-NLS-1$
		}

		if (diagramViews[0] == null) {
			throw new MSLRuntimeException("Internal error - Could not create Diagram"); //$NON-NLS-1$
		}
		Diagram diagram = diagramViews[0].getDiagram();
		// The diagram belongs to no resource until this add; callers rely on eResource() being set
		// for save and close.
		resource.getContents().add(diagram);
		return diagram;
	}

	/**
	 * Loads the diagram stored in the file with the given filename and returns it.
	 * 
	 * Use {@link #saveDiagram(Diagram) saveDiagram} to save the returned diagram.
	 * 
	 * @param file The string containing the file path with filename.
	 * @return The loaded diagram
	 * @exception IOException If an error occurs while loading
	 * @exception NullPointerException If <code>file</code> is <code>null</code> or empty.
	 * @exception RuntimeException If the opened diagram has no root or its root is not a Diagram
	 */
	public static Diagram openDiagram(String file) throws IOException {
		if (file == null) {
			throw new NullPointerException("Argument 'file' was null"); //$NON-NLS-1$
		}
		if (file.length() == 0) {
			// An empty name is reported as NullPointerException here, unlike createDiagram, which
			// uses IllegalArgumentException.
			throw new NullPointerException("Argument 'file' was empty"); //$NON-NLS-1$
		}

		// Option 8 marks the name as a file path and 9 marks it as a URI; the same pair is used
		// for saveDiagramAs.
		return openDiagram(file, 8);
	}

	/**
	 * Loads the diagram stored in the resource with the given URI and returns it.
	 * 
	 * Use {@link #saveDiagram(Diagram) saveDiagram} to save the returned diagram.
	 * 
	 * @param uri The <code>URI</code> of the resource to open.
	 * @return The loaded diagram
	 * @exception IOException If an error occurs while loading
	 * @exception NullPointerException If <code>uri</code> is <code>null</code>.
	 * @exception RuntimeException If the opened diagram has no root or its root is not a Diagram
	 */
	public static Diagram openDiagram(URI uri) throws IOException {
		if (uri == null) {
			throw new NullPointerException("Argument 'uri' was null"); //$NON-NLS-1$
		}
		return openDiagram(uri.toString(), 9);
	}

	/**
	 * Implementation of OpenDiagram. The caller has validated the <code>file</code> or
	 * <code>uri</code> parameter.
	 * 
	 * @param file The file name for the diagram. This could also be a uri depending on the <code>options</code>.
	 * @param options The options for loading the diagram.
	 * @return The loaded diagram
	 * @exception IOException If an error occurs while loading
	 * @exception RuntimeException If the opened diagram has no root or its root is not a Diagram
	 */
	private static Diagram openDiagram(String file, int options) throws IOException {
		Resource diagramRes = null;
		try {
			diagramRes = getMEditingDomain().loadResource(file, options);
		} catch (MSLRuntimeException e) {
			// Only an IOException cause is rethrown; any other MSL failure is swallowed and
			// loading goes on with a null resource.
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
		}

		try {
			EObject diagram = ResourceUtil.getFirstRoot(diagramRes);

			if (diagram == null) {
				throw new RuntimeException("Internal error, opened diagram does not contain a root"); //$NON-NLS-1$
			}

			if (!(diagram instanceof Diagram)) {
				throw new RuntimeException("File does not contain a diagram"); //$NON-NLS-1$
			}
			return (Diagram) diagram;

		} catch (RuntimeException e) {
			getMEditingDomain().unloadResource(diagramRes);
			throw e;
		}
	}

	/**
	 * Saves the specified {@link Diagram Diagram} to the
	 * {@link org.eclipse.emf.ecore.resource.Resource Resource} associated with it.
	 * 
	 * @param diagram The diagram to save.
	 * @exception IOException If the resource has no file or an error occurs while saving
	 * @exception NullPointerException If <code>diagram</code> is <code>null</code>.
	 * @exception IllegalArgumentException If <code>diagram</code> does not have an associated resource.
	 */
	public static void saveDiagram(Diagram diagram) throws IOException {
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' was null"); //$NON-NLS-1$
		}
		if (diagram.eResource() == null) {
			throw new IllegalArgumentException("Argument 'diagram' has no associated resource"); //$NON-NLS-1$
		}
		// The file-name check comes first so a resource with no backing file is reported as
		// IOException instead of failing inside the save.
		String path = getMEditingDomain().getResourceFileName(diagram.eResource());
		if (path == null) {
			throw new IOException("Diagram has no path"); //$NON-NLS-1$
		}
		try {
			getMEditingDomain().saveResource(diagram.eResource());
		} catch (MSLRuntimeException e) {
			// IOException causes are unwrapped to honour the declared signature; other MSL
			// failures are rethrown unchanged.
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
			throw e;
		}
	}

	/**
	 * Saves the resource of the specified {@link Diagram Diagram} to the given filename.
	 * 
	 * @param diagram The diagram to save.
	 * @param file The string containing the file path with filename.
	 * @exception IOException If an error occurs while saving
	 * @exception NullPointerException If <code>diagram</code> or <code>file</code> is <code>null</code>.
	 * @exception IllegalArgumentException If <code>file</code> is empty or <code>diagram</code> does not have an associated resource.
	 */
	public static void saveDiagramAs(Diagram diagram, String file) throws IOException {
		if (file == null) {
			throw new NullPointerException("Argument 'file' was null"); //$NON-NLS-1$
		}
		if (file.length() == 0) {
			throw new IllegalArgumentException("Argument 'file' is empty"); //$NON-NLS-1$
		}

		saveDiagramAs(diagram, file, 8);
	}

	/**
	 * Saves the resource of the specified {@link Diagram Diagram} to the given URI.
	 * 
	 * @param diagram The diagram to save.
	 * @param uri The <code>URI</code> for the resource to save.
	 * @exception IOException If an error occurs while saving
	 * @exception NullPointerException If <code>diagram</code> or <code>uri</code> is <code>null</code>.
	 * @exception IllegalArgumentException If <code>diagram</code> does not have an associated resource.
	 */
	public static void saveDiagramAs(Diagram diagram, URI uri) throws IOException {
		if (uri == null) {
			throw new NullPointerException("Argument 'uri' was null"); //$NON-NLS-1$
		}
		saveDiagramAs(diagram, uri.toString(), 9);
	}

	/**
	 * Implementation of SaveDiagramAs. The caller has validated the <code>file</code> or
	 * <code>uri</code> parameter.
	 * 
	 * @param diagram The diagram to save.
	 * @param file The file name for the diagram. This could also be a uri depending on the <code>options</code>.
	 * @param options The options for saving the diagram.
	 * @exception IOException If an error occurs while saving
	 * @exception NullPointerException If <code>diagram</code> is <code>null</code>.
	 * @exception IllegalArgumentException If <code>diagram</code> does not have an associated resource.
	 */
	private static void saveDiagramAs(Diagram diagram, String file, int options) throws IOException {
		// The diagram is checked here rather than in the public overloads, so a null diagram with
		// an empty file name still reports the file first.
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' was null"); //$NON-NLS-1$
		}

		if (diagram.eResource() == null) {
			throw new IllegalArgumentException("Argument 'diagram' has no associated resource"); //$NON-NLS-1$
		}
		try {
			getMEditingDomain().saveResourceAs(diagram.eResource(), file, options);
		} catch (MSLRuntimeException e) {
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
			throw e;
		}
	}

	/**
	 * Unloads the resource associated with the specified {@link Diagram Diagram}.
	 * 
	 * <b>IMPORTANT:</b> The reference to the Diagram is never nulled by this method so 
	 * be sure not to use it again.
	 * 
	 * @param diagram The diagram to close.
	 * @exception NullPointerException If <code>diagram</code> is <code>null</code>.
	 * @exception IllegalArgumentException If <code>diagram</code> does not have an associated resource.
	 */
	public static void closeDiagram(Diagram diagram) {
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' was null"); //$NON-NLS-1$
		}

		if (diagram.eResource() == null) {
			throw new IllegalArgumentException("Argument 'diagram' has no associated resource"); //$NON-NLS-1$
		}
		// Unloading leaves the Diagram object reachable by the caller, but it no longer belongs to
		// a loaded resource.
		getMEditingDomain().unloadResource(diagram.eResource());
	}

}

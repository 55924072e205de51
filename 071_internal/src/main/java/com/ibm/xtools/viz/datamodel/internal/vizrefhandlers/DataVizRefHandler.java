package com.ibm.xtools.viz.datamodel.internal.vizrefhandlers;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Handles the viz refs of relational data elements (databases, schemas,
 * tables, views, columns, keys, routines): the element is identified by the
 * URI of the element in its data document, kept as the "uri" property, which
 * names it by the id its document keeps for it.
 */
public class DataVizRefHandler implements IVizRefHandler {

	/** The handler id of data element viz refs. */
	public static final String VIZREF_HANDLER_ID = "rdbelement"; //$NON-NLS-1$

	/** The property holding the element's URI. */
	static final String URI_PROPERTY = "uri"; //$NON-NLS-1$

	private static DataVizRefHandler instance;

	public DataVizRefHandler() {
		super();

		// Each construction replaces the shared instance. getInstance creates one only when none
		// exists yet, and that one registers itself.
		instance = this;
	}

	public static DataVizRefHandler getInstance() {
		return instance != null ? instance : new DataVizRefHandler();
	}

	/**
	 * An element without id in its document gets a new one (its class name and
	 * a number), and the document is saved with it.
	 * 
	 * @return the viz ref of a data element kept in a document, or
	 *         <code>null</code> for anything else
	 */
	public VizRef createVizRef(Object psmElement) {
		if (!(psmElement instanceof EObject)
			|| ((EObject) psmElement).eResource() == null)
			return null;
		EObject element = (EObject) psmElement;
		if (element.eResource() instanceof XMLResource
			&& ((XMLResource) element.eResource()).getID(element) == null) {
			XMLResource document = (XMLResource) element.eResource();
			// The new id is the class name, "_" and the current milliseconds, counted up until
			// free. For example, if X_1000 is taken, X_1001 is used.
			long n = System.currentTimeMillis();
			while (document.getIDToEObjectMap().containsKey(element.eClass().getName() + "_" + n)) //$NON-NLS-1$
				n++;
			document.setID(element, element.eClass().getName() + "_" + n); //$NON-NLS-1$
			// The save writes the id into the document, so the URI built below still finds the
			// element after a reload. If the save fails, the id lives only in memory.
			try {
				document.save(null);
			} catch (IOException e) {
				// the document keeps the id until it is saved
			}
		}
		VizRef vr = new VizRef(VIZREF_HANDLER_ID);
		// For an XML document the URI fragment is the element's id when it has one, which is why
		// an id is assigned above.
		vr.setProperty(URI_PROPERTY, EcoreUtil.getURI((EObject) psmElement)
			.toString());
		return vr;
	}

	/**
	 * Finds the element in the resource set of the project holding its
	 * document (the set the data documents are edited in).
	 * 
	 * @return the data element, or <code>null</code> when it no longer exists
	 */
	public Object resolveToPSMElement(VizRef vr) {
		if (vr == null || !VIZREF_HANDLER_ID.equals(vr.getHandlerId()))
			return null;
		String uriString = vr.getProperty(URI_PROPERTY);
		if (uriString == null)
			return null;
		URI uri = URI.createURI(uriString);
		// Only platform resource URIs can be mapped to a workspace project.
		if (!uri.isPlatformResource())
			return null;
		// Dropping the fragment leaves the decoded workspace path of the document.
		String path = uri.trimFragment().toPlatformString(true);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getFile(
			new Path(path)).getProject();
		if (!project.isAccessible())
			return null;
		ResourceSet set = WorkbenchResourceHelper.getResourceSet(project);
		try {
			// Loads the document if needed; an id the document no longer holds gives null.
			return set.getEObject(uri, true);
		} catch (RuntimeException e) {
			// the document is gone or unreadable
			return null;
		}
	}

	/**
	 * Answers "Name" and "QualifiedName" (the names of the element and its
	 * containers joined with "::").
	 */
	public Object getInfo(VizRef vr, String infoName) {
		Object element = resolveToPSMElement(vr);
		if (!(element instanceof EObject))
			return null;
		if ("Name".equals(infoName)) //$NON-NLS-1$
			return getName((EObject) element);
		if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			StringBuffer name = new StringBuffer();
			// Names are prepended while walking up, so a table T in schema S in database D gives
			// "D::S::T". Containers without a name are skipped.
			for (EObject e = (EObject) element; e != null; e = e.eContainer()) {
				String n = getName(e);
				if (n == null)
					continue;
				if (name.length() > 0)
					name.insert(0, "::"); //$NON-NLS-1$
				name.insert(0, n);
			}
			return name.toString();
		}
		return null;
	}

	/**
	 * @return the value of the element's "name" attribute, or
	 *         <code>null</code> when it has none
	 */
	public static String getName(EObject element) {
		EStructuralFeature feature = element.eClass().getEStructuralFeature(
			"name"); //$NON-NLS-1$
		Object name = feature == null ? null : element.eGet(feature);
		return name instanceof String ? (String) name : null;
	}
}

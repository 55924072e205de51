package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.datamodel.internal.factory.UMLDataVizProvider;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand.DataElementInfo;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Undoable removal of a data element (database, schema, table, view, column,
 * key or routine) from the element containing it; undo puts it back at the
 * same place, with the ids its document kept for it and its contents. Each
 * saves the document, as the data wizards save theirs, and takes out or puts
 * back the UML element showing the element, so that its owner's shape lists
 * it no more or again.
 */
public class DeleteDatabaseElementCommand extends AbstractPSMElementCommand {

	private EObject container = null;

	private EReference feature = null;

	private int index = -1;

	/** The document holding the element. */
	private Resource document = null;

	/**
	 * The ids its document kept for the element and its contents, which
	 * removal drops.
	 */
	private Map ids = new HashMap();

	/** The UML element showing the element, where it was and at which index. */
	private EObject umlElement = null;

	private EObject umlContainer = null;

	private EReference umlFeature = null;

	private int umlIndex = -1;

	public DeleteDatabaseElementCommand(DataElementInfo elementInfo) {
		super(DatamodelResourceManager.getInstance().getString("Command.Delete"), elementInfo); //$NON-NLS-1$
	}

	private EObject getElement() {
		Object obj = getPSMElementInfo().getPsmElement();
		return obj instanceof EObject ? (EObject) obj : null;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		EObject element = getElement();
		if (element == null)
			return newCancelledCommandResult();
		container = element.eContainer();
		feature = element.eContainmentFeature();
		document = element.eResource();
		// The ids are read before removal, because removing the element drops them. The walk
		// includes the element itself and does not resolve proxies.
		if (document instanceof XMLResource)
			for (TreeIterator i = EcoreUtil.getAllContents(Collections
				.singleton(element), false); i.hasNext();) {
				EObject e = (EObject) i.next();
				ids.put(e, ((XMLResource) document).getID(e));
			}
		// The UML element and its place are taken now, while the data element is still in place to
		// be adapted.
		umlElement = UMLDataVizProvider.getInstance().adapt(element, null);
		if (umlElement != null) {
			umlContainer = umlElement.eContainer();
			umlFeature = umlElement.eContainmentFeature();
		}
		return doRedo();
	}

	protected CommandResult doRedo() {
		EObject element = getElement();
		if (element == null || container == null || feature == null) {
			// a root of its document: remove it from the document
			if (element != null && element.eResource() != null) {
				// A root's index is recorded, but undo puts back only elements that had a
				// container.
				index = element.eResource().getContents().indexOf(element);
				element.eResource().getContents().remove(element);
			}
		} else if (feature.isMany()) {
			EList list = (EList) container.eGet(feature);
			index = list.indexOf(element);
			list.remove(element);
		} else {
			// The element was in a single-valued feature, so the index stays -1.
			container.eSet(feature, null);
		}
		// after the element, so that its views no longer find it to show again
		if (umlContainer != null && umlFeature.isMany()) {
			EList umlList = (EList) umlContainer.eGet(umlFeature);
			umlIndex = umlList.indexOf(umlElement);
			umlList.remove(umlElement);
			// still cached, so that the views Undo puts back find it
			for (TreeIterator i = EcoreUtil.getAllContents(Collections
				.singleton(umlElement), false); i.hasNext();)
				SemanticCache.cache((EObject) i.next());
		}
		return save();
	}

	protected CommandResult doUndo() {
		EObject element = getElement();
		if (element == null)
			return newOKCommandResult();
		if (container != null && feature != null) {
			if (feature.isMany()) {
				EList list = (EList) container.eGet(feature);
				// The index is clamped to the current list. An index of 5 in a list of 3 goes at
				// 3; -1 goes at 0.
				list.add(Math.min(Math.max(index, 0), list.size()), element);
			} else {
				container.eSet(feature, element);
			}
			// Putting back the old ids lets the viz refs' URIs, which name elements by id, resolve
			// to the same elements again.
			for (Iterator i = ids.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				((XMLResource) document).setID((EObject) e.getKey(),
					(String) e.getValue());
			}
			if (umlIndex >= 0) {
				EList umlList = (EList) umlContainer.eGet(umlFeature);
				// umlIndex is at least 0 here, so only the upper bound needs clamping.
				umlList.add(Math.min(umlIndex, umlList.size()), umlElement);
			}
			return save();
		}
		return newOKCommandResult();
	}

	/**
	 * Saves the element's document.
	 * 
	 * @return an OK result, or a warning telling that the document could not
	 *         be saved
	 */
	private CommandResult save() {
		String error = save(document);
		return error == null ? newOKCommandResult() : newWarningCommandResult(error, null);
	}

	/**
	 * Saves a data element's document, as the data wizards save theirs; one
	 * that cannot be saved stays modified.
	 * 
	 * @param document the document, or <code>null</code> for none
	 * @return <code>null</code>, or the text telling that the document could
	 *         not be saved
	 */
	static String save(Resource document) {
		if (document == null)
			return null;
		try {
			RSCExtensionsPlugin.save(document);
		} catch (IOException e) {
			// The document stays marked as modified, so a later save still writes it.
			document.setModified(true);
			return RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_") //$NON-NLS-1$
				+ " " + document.getURI() + RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * @return the document holding the element's container
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList(super.getAffectedObjects());
		// Before execution the container is unknown, so the element's own document is used.
		EObject owner = container != null ? container : getElement();
		IFile file = owner == null ? null : WorkbenchResourceHelper.getFile(owner
			.eResource());
		if (file != null)
			affectedObjects.add(file);
		return affectedObjects;
	}

	public boolean isUndoable() {
		// Only an element found in a container during execution can be put back; removing a
		// document root cannot be undone.
		return container != null;
	}

	public boolean isRedoable() {
		return true;
	}
}

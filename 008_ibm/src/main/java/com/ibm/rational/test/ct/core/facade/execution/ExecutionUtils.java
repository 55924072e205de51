package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.util.SaveManager;

public class ExecutionUtils {

	public ExecutionUtils() {

	}

	/**
	 * Scans the given file for TPFExecutionResult elements 
	 * and creates suitable NXTTestSuiteEventInfo facades for them.
	 * @return an array of NXTTestSuiteEventInfo facades
	 */
	
	public static NXTTestSuiteEventInfo[] loadExecutionFile(IFile file) {
		// Any failure, including a null file, is logged and yields an empty array instead of
		// propagating.
		try {
			EObject[] elts = NXTCore.getDefault().getDefaultModelPersister().getEObjects(file, TPFExecutionResult.class);
			Collection coll = new ArrayList();
			for (int i = 0; i < elts.length; i++) {
				NXTTestSuiteEventInfo evt = ExecutionFacade.INSTANCE.createTestSuiteEventInfo((TPFExecutionResult) elts[i]);
				// Results for which no facade is created are left out, so the array may be shorter
				// than the number of results found.
				if (evt != null)
					coll.add(evt);
			}
			return (NXTTestSuiteEventInfo[]) coll.toArray(new NXTTestSuiteEventInfo[coll.size()]);
		} catch (Throwable t) {
			Log.error(NXTCore.getDefault(),
					103,
					MessageFormat.format("Ignoring invalid execution file {0}", //$NON-NLS-1$
							new Object[] {(file == null) ? "null" : file.getFullPath().toString() }), t); //$NON-NLS-1$
		}
		return new NXTTestSuiteEventInfo[0];
	}

	/**
	 * Combines several TPFExecutionResult elements into a single
	 * execution file. 
	 * 
	 * @param containerToAdd container in which to create the final execution file
	 * @param baseName to use for the new execution file
	 * @param resultsToAdd execution result objects to add
	 * @param overwriteExisting set to true to overwrite an execution file with the same name
	 * @return the final execution file object, or null if there are no results
	 * @throws CoreException
	 */
	
	public static IFile combineExecutionResultResources(IContainer containerToAdd, String baseName, // where to store the result?
			TPFExecutionResult[] resultsToAdd, // what are we adding to it? 
			boolean overwriteExisting) throws CoreException {

		// An empty array returns null and creates no file; a null array throws.
		if (resultsToAdd.length == 0)
			return null;

		IModelPersister modelPersister = NXTCore.getDefault().getDefaultModelPersister();
		IFile finalFile = containerToAdd.getFile(new Path(baseName + "." + //$NON-NLS-1$
		"execution")); //$NON-NLS-1$
		// The old file is unregistered before it is deleted so the persister holds no resource for
		// a file that no longer exists.
		if (overwriteExisting && finalFile.exists()) {
			modelPersister.unregisterResource(finalFile);
			finalFile.delete(true, new NullProgressMonitor());
		}
		// The first result's old resource is captured before it is re-registered, since
		// eResource() afterwards returns the resource bound to the final file.
		Resource tempResource = resultsToAdd[0].eResource();
		try {
			// A ModelException here is ignored so that a first result that was never registered
			// can still be moved into the final file.
			modelPersister.unregisterResource(resultsToAdd[0]);
		} catch (ModelException e) {
		}
		modelPersister.registerResource(resultsToAdd[0], finalFile);
		Resource firstResource = resultsToAdd[0].eResource();
		// destroy the temp resources
		destroyResource(tempResource);

		for (int i = 1; i < resultsToAdd.length; i++) {
			Resource r = resultsToAdd[i].eResource();
			// Later results get their ids prefixed with their index and "r" so they cannot clash
			// with ids already in the combined file; an element with id "abc" at index 2 becomes
			// "2rabc".
			addPrefixToUIDs(resultsToAdd[i], i);
			// Adding the result to the first resource's contents moves it out of its own resource,
			// so r must be read before this line.
			firstResource.getContents().add(resultsToAdd[i]);
			destroyResource(r);
		}

		// Saving happens only after every result has been moved, so the file is written once with
		// all results.
		modelPersister.saveResource(finalFile);
		return finalFile;
	}

	/**
	 * Only CMNNamedElement descendants of b are renamed; b's own id is left unchanged and null ids
	 * stay null.
	 */
	private static void addPrefixToUIDs(EObject b, int index) {
		String ix = Integer.toString(index) + "r"; //$NON-NLS-1$
		for (TreeIterator iter = b.eAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (!(o instanceof CMNNamedElement))
				continue;
			CMNNamedElement elt = (CMNNamedElement) o;
			String newUID = elt.getId();
			elt.setId((newUID == null) ? null : (ix + newUID));
		}
	}

	/**
	 * Detaches the resource from its set and the save manager and deletes its file; a failed
	 * delete is only logged.
	 */
	private static void destroyResource(Resource resource) {
		final IFile file = EMFResourceUtils.getFile(resource);
		if (resource.getResourceSet() != null)
			resource.getResourceSet().getResources().remove(resource);
		try {
			file.delete(true, new NullProgressMonitor());
		} catch (Throwable t) {
			Log.warning(NXTCore.getDefault(), 44, "Unable to delete resource", t);
		}
		SaveManager.getInstance().removeResource(resource);
		// The resource is marked modified so that a later save flips the flag to false and fires
		// the adapter below.
		resource.setModified(true);
		// listen for the next change; if the resource gets saved, keep its file from being generated
		resource.eAdapters().add(new AdapterImpl() {

			// The adapter removes itself after the first notification of any kind, so it reacts at
			// most once.
			public void notifyChanged(Notification notif) {
				if ((notif.getFeatureID(Resource.class) == Resource.RESOURCE__IS_MODIFIED)
						&& !notif.getNewBooleanValue()) // the resource has been
														// saved
					NXTCore.getDefault().getResourceMonitor().preventFileGeneration(file);
				((Resource) notif.getNotifier()).eAdapters().remove(this);
			}
		});
	}
}

/*
 * Turns batch validation results into workspace problem markers. validationOccurred hands the
 * status to report, which runs MarkerUtility.makeMarkers inside a workspace runnable. makeMarkers
 * groups the validation statuses by the workspace resource of each target's model, deletes that
 * resource's old markers of the type, creates one marker per listable status and counts the
 * errors, warnings and notes. The counts then feed the console summary and decide whether the
 * problems view or the console is shown, while a resource listener deletes markers when a model is
 * unloaded.
 */
package com.ibm.xtools.modeler.internal.ui.views.tasklist;

import com.ibm.xtools.common.core.internal.util.ConsoleUtil;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.emf.msl.IValidationStatus;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.resources.IProblemMarker;
import com.ibm.xtools.msl.core.internal.util.IValidationParticipant;
import com.ibm.xtools.msl.core.internal.util.ValidationKind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.core.runtime.Assert;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

public class ValidationProblemsReporter implements IValidationParticipant {
	/**
	 * Summary message format for validation error, warning and note summary
	 */
	private static final MessageFormat VALIDATION_SUMMARY = new MessageFormat(
			ResourceManager.getI18NString("Validation.summary")); //$NON-NLS-1$

	/**
	 * One category name is used both to print the summary and to show the console.
	 */
	public static final String PXDE_OUTPUT_CATEGORY = ResourceManager
			.getInstance().getString(
					"ValidationProblemsReporter.OutputService.PXDEOutputCategory.Name"); //$NON-NLS-1$

	/**
	 * The singleton instance of ValidationProblemsReporter
	 */
	private static ValidationProblemsReporter singleton = null;

	private IWorkspace workSpace;

	private final MarkerUtility markerUtility;

	protected final MarkerUtility getMarkerUtility() {
		return markerUtility;
	}

	private ValidationProblemsReporter() {
		setWorkSpace(ResourcesPlugin.getWorkspace());
		markerUtility = new MarkerUtility();
	}

	/**
	 * The instance is created on the first call; building it also builds the MarkerUtility, which
	 * starts its resource listener.
	 */
	public static ValidationProblemsReporter getInstance() {
		if (singleton == null) {
			singleton = new ValidationProblemsReporter();
		}

		return singleton;
	}

	/*
	 * Get the summary message for the validation.
	 */
	private String getSummaryMessage() {
		// Pattern arguments 0, 1 and 2 are the error, warning and note counts from the latest
		// makeMarkers run, because that run resets them first.
		return VALIDATION_SUMMARY.format(new Object[] {
				new Integer(getMarkerUtility().getErrorsCount()),
				new Integer(getMarkerUtility().getWarningsCount()),
				new Integer(getMarkerUtility().getNotesCount()) });
	}

	/**
	 * Implements
	 * <code>IValidationParticipant.validationOccurred(ValidationKind, String, IStatus)</code>
	 * <p>
	 * Will be called after validation is completed. The IStatus structure that
	 * corresponds to the results of validation will be passed. It is up to each
	 * implementer to translate this IStatus into its internal representation.
	 * </p>
	 */
	public void validationOccurred(ValidationKind kind, String markerType,
			IStatus status) {
		// Only batch validation is reported; every other kind is ignored, and no markers, summary
		// or view change result from it.
		if (kind == ValidationKind.BATCH) {
			Assert.isNotNull(markerType);

			report(status, markerType);
			ConsoleUtil.println(PXDE_OUTPUT_CATEGORY, getSummaryMessage());
			// If any error, warning or note was counted, the problems view is shown; otherwise the
			// console is shown.
			if (getMarkerUtility().hasRecords()) {
				WorkbenchPartActivator.showProblemView();
			} else {
				ConsoleUtil.showConsole(PXDE_OUTPUT_CATEGORY);
			}
		}
	}

	/**
	 * Convert status into an array of statuses.
	 */
	static IStatus[] toStatusArray(IStatus status) {
		// Keeps only non-OK statuses, and a multi-status contributes only its direct children. For
		// example, a multi-status with OK, WARNING and ERROR children gives a two-element array,
		// and a plain OK status gives an empty array.
		List result = new ArrayList();
		if (status.isMultiStatus()) {
			IStatus[] children = status.getChildren();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					if (!children[i].isOK()) {
						result.add(children[i]);
					}
				}
			}
		} else if (!status.isOK()) {
			result.add(status);
		}

		return (IStatus[]) result.toArray(new IStatus[result.size()]);
	}

	private IWorkspace getWorkspace() {
		return workSpace;
	}

	private void setWorkSpace(IWorkspace workSpace) {
		this.workSpace = workSpace;
	}

	public void report(final IStatus status, final String markerType) {
		try {
			// The marker changes run inside one workspace runnable, so resource-change
			// notifications for them are batched.
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
				public void run(IProgressMonitor _monitor) throws CoreException {
					getMarkerUtility().makeMarkers(status, markerType);
				}
			};

			getWorkspace().run(runnable, null);
		} catch (Exception e) {
			Trace.catching(ModelerPlugin.getInstance(),
					ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), e
							.getMessage(), e);
			Log.warning(ModelerPlugin.getInstance(),
					ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
		}
	}

	/**
	 * The marker utility is responsible for putting the validation error
	 * information into the problem view markers.
	 */
	public class MarkerUtility {
		/**
		 * These counters are zeroed by reset at each makeMarkers(IStatus, String) call and raised
		 * by interpretSeverity.
		 */
		private int errorsCount;

		private int warningsCount;

		private int notesCount;

		private IWorkspaceRoot workspaceRoot;

		/**
		 * Records every marker type ever reported so that resourceUnloaded can delete markers of
		 * each type; entries are never removed.
		 */
		Set markerTypesCache = new HashSet();

		MarkerUtility() {
			setWorkspaceRoot(ResourcesPlugin.getWorkspace().getRoot());
			addResourceListener();
		}

		private IWorkspaceRoot getWorkspaceRoot() {
			return workspaceRoot;
		}

		private void setWorkspaceRoot(IWorkspaceRoot workspaceRoot) {
			this.workspaceRoot = workspaceRoot;
		}

		int getErrorsCount() {
			return errorsCount;
		}

		private void setErrorsCount(int errorsCount) {
			this.errorsCount = errorsCount;
		}

		int getWarningsCount() {
			return warningsCount;
		}

		private void setWarningsCount(int warningsCount) {
			this.warningsCount = warningsCount;
		}

		int getNotesCount() {
			return notesCount;
		}

		private void setNotesCount(int notesCount) {
			this.notesCount = notesCount;
		}

		boolean hasRecords() {
			return (getErrorsCount() != 0) || (getWarningsCount() != 0)
					|| (getNotesCount() != 0);
		}

		/*
		 * Holds the marker priority and severity derived from a status.
		 */
		private class SeverityInterpretation {
			int priority;

			int severity;
		}

		/*
		 * Returns true if the severity is listable, false otherwise. For
		 * listable severity - properly initializes the input usage parameter
		 * of SeverityInterpretation type, and updates the severity count
		 * holders by incrementing the appropriate severity count value.
		 */
		private boolean interpretSeverity(IStatus status,
				SeverityInterpretation interpretation) {
			boolean listable = false;
			// IStatus severities are bit flags (OK 0, INFO 1, WARNING 2, ERROR 4, CANCEL 8). A
			// combined value such as WARNING|ERROR, which is 6, matches no case and falls to
			// default.
			switch (status.getSeverity() & 0x0FF)
			// only the low-order bits carry the severity
			{
				case IStatus.INFO:
					interpretation.priority = IMarker.PRIORITY_LOW;
					// NOTE: info severity is mapped to PXDE notes
					interpretation.severity = IMarker.SEVERITY_INFO;
					// Counting happens here, so each listable status is counted exactly once, when
					// makeMarkers interprets it.
					setNotesCount(getNotesCount() + 1);
					listable = true;
					break;
				case IStatus.WARNING:
					interpretation.priority = IMarker.PRIORITY_NORMAL;
					interpretation.severity = IMarker.SEVERITY_WARNING;
					setWarningsCount(getWarningsCount() + 1);
					listable = true;
					break;
				case IStatus.ERROR:
					interpretation.priority = IMarker.PRIORITY_HIGH;
					interpretation.severity = IMarker.SEVERITY_ERROR;
					setErrorsCount(getErrorsCount() + 1);
					listable = true;
					break;
				// OK, CANCEL and any other value produce neither a marker nor a count.
				case IStatus.OK:
				case IStatus.CANCEL:
				default:
					listable = false;
					break;
			}
			return listable;
		}

		private IResource getResource(final IValidationStatus status) {
			return getResource(getPath(status));
		}

		private IResource getResource(final Resource model) {
			return getResource(getPath(model));
		}

		/**
		 * Tries a workspace-relative lookup first, then treats the path as a file-system location,
		 * and finally falls back to the workspace root, so the result is never null.
		 */
		private IResource getResource(final IPath path) {
			IResource resource = getWorkspaceRoot().findMember(path);
			if ((resource == null) || (resource.exists() == false)) {
				// It is possible that the resource actually exists but the
				// workspace doesn't know about it right now.
				// First attempt to find the resource using the location.
				resource = getWorkspaceRoot().getFileForLocation(path);
				if ((resource == null) || (resource.exists() == false)) {
					// Otherwise, use the workspace root as the resource.
					resource = getWorkspaceRoot();
				}
			}
			return resource;
		}

		/**
		 * Returns Path.EMPTY for a null model, for a file path that is null or blank after
		 * trimming, and for a path that is not valid.
		 */
		private IPath getPath(final Resource model) {
			if (model == null) {
				return Path.EMPTY;
			}

			String rootPathStr = ResourceUtil.getFilePath(model);
			if ((rootPathStr == null)
					|| ((rootPathStr = rootPathStr.trim()).length() == 0)
					|| (Path.EMPTY.isValidPath(rootPathStr) == false)) {
				return Path.EMPTY;
			}
			return new Path(rootPathStr);
		}

		private IPath getPath(final IValidationStatus status) {
			// A target that is in no resource gives a null here, which getPath turns into
			// Path.EMPTY.
			return getPath(status.getTarget().eResource());
		}

		/**
		 * Replaces the markers of one type on one resource: first it deletes the old markers and
		 * flushes the old adapters, then it creates one marker per listable status in the group.
		 */
		private void makeMarkers(final Collection collection,
				final IResource resource, final String markerType) {
			try {
				deleteMarkers(resource, markerType);

				// One interpretation object is reused; interpretSeverity overwrites both its
				// fields for every listable status.
				SeverityInterpretation interpretation = new SeverityInterpretation();
				IValidationStatus status;
				EObject target;
				Iterator it = collection.iterator();
				while (it.hasNext()) {
					status = (IValidationStatus) it.next();

					if (interpretSeverity(status, interpretation)) {
						Map attribMap = new HashMap();

						attribMap.put(IMarker.PRIORITY, new Integer(
								interpretation.priority));
						attribMap.put(IMarker.SEVERITY, new Integer(
								interpretation.severity));
						attribMap.put(IMarker.MESSAGE, status.getMessage());
						attribMap.put(IMarker.DONE, Boolean.FALSE);
						attribMap.put(IMarker.LOCATION, EObjectUtil.getQName(
								status.getTarget(), true));

						Collection related = status.getRelatedObjects();

						target = status.getTarget();
						Resource targetResource = target.eResource();
						// IMarker.SEVERITY_INFO is 0, so notes get a marker but no problem marker
						// adapter; warnings (1) and errors (2) get both.
						if (interpretation.severity > 0) {
							attachProblemMarkerAdapter(resource, target,
									interpretation.severity, markerType);
						}
						// When the target is in no resource, both element attributes are stored as
						// empty strings.
						if (targetResource == null) {
							attribMap.put("elementId", ""); //$NON-NLS-1$ //$NON-NLS-2$
							attribMap.put(IProblemMarker.ELEMENT_TYPE, ""); //$NON-NLS-1$
						} else {
							// elementId and elementType are space-separated lists in the same
							// order: the target first, then each related object other than the
							// target. For example, target A with related [A, B] gives "idA idB".
							StringBuffer elementIds = new StringBuffer();
							StringBuffer elementTypes = new StringBuffer();
							elementIds.append(getQualifiedId(targetResource,
									target));
							elementTypes.append(getElementTypeId(target));
							if (related != null) {
								Iterator iter = related.iterator();
								while (iter.hasNext()) {
									EObject next = (EObject) iter.next();
									if (next != target) {
										elementIds.append(" "); //$NON-NLS-1$
										elementIds.append(getQualifiedId(
												targetResource, next));
										elementTypes.append(" "); //$NON-NLS-1$
										elementTypes
												.append(getElementTypeId(next));
									}
								}
							}
							attribMap.put("elementId", elementIds //$NON-NLS-1$
									.toString());
							attribMap.put(IProblemMarker.ELEMENT_TYPE,
									elementTypes.toString());
						}
						attribMap.put(IProblemMarker.RULE, status.getRuleID());

						// The marker goes on the group's resource, which may be the workspace root
						// when no file was found for the model.
						resource.createMarker(markerType).setAttributes(
								attribMap);
					}
				}
			} catch (CoreException e) {
				Trace.catching(ModelerPlugin.getInstance(),
						ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), e
								.getMessage(), e);
				Log.warning(ModelerPlugin.getInstance(),
						ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
			}
		}

		/**
		 * A proxy uses its proxy URI: if '#' appears after position 0, the part before it is
		 * URL-encoded and rejoined, so "a/m.emx#x" becomes "a%2Fm.emx#x". A missing or leading '#'
		 * keeps the whole URI as it is. A non-proxy in the given resource gets its plain ID, one
		 * in another resource gets an encoded URI#ID, and one in no resource gets null.
		 */
		private String getQualifiedId(Resource resource, EObject eObject) {
			String result = null;
			if (eObject.eIsProxy()) {
				String proxyUri = ((InternalEObject) eObject).eProxyURI()
						.toString();
				int hashPos = proxyUri.indexOf('#');
				if (hashPos <= 0) {
					result = proxyUri;
				} else {
					String resourceUri = proxyUri.substring(0, hashPos);
					String elementId = proxyUri.substring(hashPos + 1);
					result = new StringBuffer(String.valueOf(encodeUri(resourceUri))).append(
							'#').append(elementId).toString();
				}
			} else if (resource != null) {
				Resource eObjectResource = eObject.eResource();
				if (eObjectResource == resource) {
					result = EObjectUtil.getID(eObject);
				} else if (eObjectResource != null) {
					String resourceUri = eObjectResource.getURI().toString();
					result = new StringBuffer(String.valueOf(encodeUri(resourceUri))).append(
							'#').append(EObjectUtil.getID(eObject)).toString();
				}
			}
			return result;
		}

		/**
		 * For a proxy, the class ID is read from the proxy itself, so the element does not have to
		 * be resolved.
		 */
		private String getElementTypeId(EObject eObject) {
			String result = null;
			if (eObject.eIsProxy()) {
				result = ProxyUtil
						.getProxyClassID((InternalEObject) eObject);
			} else {
				result = MetaModelUtil.getID(eObject.eClass());
			}
			return result;
		}

		private String encodeUri(String resourceUri) {
			try {
				// Every Java platform must support UTF-8, so the exception branch and the null
				// return below are not reached in practice.
				return URLEncoder.encode(resourceUri, "UTF-8"); //$NON-NLS-1$
			} catch (UnsupportedEncodingException e) {
			}
			return null;
		}

		/**
		 * Spreads a severity up the container chain, reusing any adapter already found for the
		 * marker type. The climb stops at the first element whose adapter already has an equal or
		 * higher severity. For example, an error (2) under a package whose adapter holds a warning
		 * (1) raises the package to 2 and continues upward.
		 */
		private void attachProblemMarkerAdapter(IResource resource,
				EObject eObject, int severity, String markerType) {
			ProblemMarkerAdapter adapter = (ProblemMarkerAdapter) EcoreUtil
					.getExistingAdapter(eObject, markerType);
			if (adapter == null) {
				adapter = new ProblemMarkerAdapter(resource, eObject,
						markerType);
			}
			if (adapter.getSeverity() < severity) {
				adapter.setSeverity(severity);
				if (eObject.eContainer() != null) {
					attachProblemMarkerAdapter(resource, eObject.eContainer(),
							severity, markerType);
				}
			}
		}

		void makeMarkers(IStatus status, final String markerType) {
			markerTypesCache.add(markerType);
			reset();
			final Map statusMap = new HashMap();
			makeStatusMap(statusMap, status);
			// The workspace root group deletes markers on every resource, so it goes first.
			Collection rootCollection = (Collection) statusMap.remove(getWorkspaceRoot());
			if (rootCollection != null) {
				makeMarkers(rootCollection, getWorkspaceRoot(), markerType);
			}
			// The remaining groups come in HashMap order, so no order among the other resources is
			// guaranteed.
			Iterator it = statusMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) it.next();
				IResource resource = (IResource) mapEntry.getKey();
				Collection collection = (Collection) mapEntry.getValue();
				makeMarkers(collection, resource, markerType);
			}
		}

		/*
		 * Simply resets severity counters kept in the marker utility.
		 */
		private void reset() {
			setErrorsCount(0);
			setWarningsCount(0);
			setNotesCount(0);
		}

		/*
		 * Constructs the internal status map. The map has several groups of
		 * statuses, every group has the same associated resource. This map is
		 * later iterated through associating each particular status group with
		 * its resource.
		 */
		private void makeStatusMap(final Map statusMap, IStatus status) {
			// Within a multi-status, each direct child that is an IValidationStatus is grouped,
			// and each child multi-status is searched recursively, so a child can be both grouped
			// and searched. The top multi-status itself is never grouped. For example, M with
			// children V1 and M2(V2) groups V1 and V2.
			Collection collection;
			if (status.isMultiStatus()) // iterate through children
			{
				IStatus[] children = status.getChildren();
				if (children != null) {
					IResource resource;
					IStatus next;
					for (int i = 0; i < children.length; i++) {
						next = children[i];
						if (next instanceof IValidationStatus) {
							resource = getResource((IValidationStatus) next);
							collection = (Collection) statusMap
									.get(resource);
							if (collection == null) {
								collection = new ArrayList();
								statusMap.put(resource, collection);
							}
							collection.add(next);
						}

						// recursive call when status itself is multi-status
						if (next.isMultiStatus()) {
							makeStatusMap(statusMap, next);
						}
					}
				}
			} else if (status instanceof IValidationStatus) {
				IResource resource = getResource((IValidationStatus) status);
				collection = (Collection) statusMap.get(resource);
				if (collection == null) {
					collection = new ArrayList();
					statusMap.put(resource, collection);
				}
				collection.add(status);
			}
		}

		private void deleteMarkers(IResource resource, String markerType) {
			// Without a marker type there is nothing to delete, so the adapters are left alone as
			// well.
			if (markerType == null) {
				return;
			}
			try {
				ProblemMarkerAdapter.flush(resource, markerType);
				// While the workspace tree is locked, markers cannot be deleted, so only the
				// adapters are flushed.
				if (!getWorkspace().isTreeLocked()) {
					resource.deleteMarkers(markerType, true,
							IResource.DEPTH_INFINITE);
				}
			} catch (CoreException e) {
				Trace.catching(ModelerPlugin.getInstance(),
						ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), e
								.getMessage(), e);
				Log.warning(ModelerPlugin.getInstance(),
						ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
			}
		}

		// The purpose of this listener is to ensure that problems related
		// to a model are removed from the list when a model is unloaded.
		private MListener listener;

		private void addResourceListener() {
			// create a filter to listen for Resource unloaded events.
			MFilter filter = new MFilter() {
				// The filter passes every notification from a Resource; onEvent then keeps only
				// those whose resource is no longer loaded.
				public boolean matches(Notification event) {
					return event.getNotifier() instanceof Resource;
				}
			};

			listener = new MListener(filter) {
				/**
				 * Executes when Resource events occur.
				 * 
				 * @param events
				 *            Resource events to be processed.
				 */
				public void onEvent(List events) {
					Iterator iter = events.iterator();
					while (iter.hasNext()) {
						Notification next = (Notification) iter.next();
						if (!((Resource) next.getNotifier()).isLoaded()) {
							resourceUnloaded((Resource) next.getNotifier());
						}
					}
				}
			};
			// The listener starts in the constructor and stays active for the utility's lifetime.
			listener.startListening();
		}

		/**
		 * Cleanup any data in this problem list that refers to a Model which is
		 * being unloaded.
		 * 
		 * @param model
		 *            Resource being unloaded.
		 */
		public void resourceUnloaded(Resource model) {
			// Deletes the markers of every recorded type on the workspace resource found for the
			// model. If no file is found, that resource is the workspace root, and deletion
			// reaches all its members.
			Iterator iter = markerTypesCache.iterator();
			while (iter.hasNext()) {
				deleteMarkers(getResource(model), (String) iter.next());
			}
		}
	}
}

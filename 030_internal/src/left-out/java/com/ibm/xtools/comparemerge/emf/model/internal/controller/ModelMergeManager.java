/*
 * Loads the contributors of a model compare or merge into one EMF resource set and runs a compare
 * or merge session over them. If a contributor cannot be loaded, or a preparation step declines,
 * it falls back to a byte-level comparison called version picker mode. doMerge and doCompare
 * follow the same order: prepareResourceURIs gives each contributor its own URI, openResource
 * loads each input under that URI, prepareSession may veto, and then SessionFactory builds a
 * session that is run and whose outcome is recorded with setStatus. The resources, URIs, resource
 * set and session are instance state that disposeResources unloads and clears. After a completed
 * merge, the merged resource can be saved, with proxies that point at contributor URIs rewritten
 * as local fragments.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;
import com.ibm.xtools.comparemerge.core.internal.controller.DefaultMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.core.internal.utils.CompareResult;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.DefaultInputOutputDescriptor;
import com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor;
import com.ibm.xtools.comparemerge.core.internal.utils.Log;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeStatusType;
import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.internal.SessionFactory;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelPlugin;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.Assert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.ResourceNode;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Merge manager for EMF model resources.
 */
public class ModelMergeManager extends AbstractMergeManager {

    /**
     * Reads the reflective-types flag once from the plugin preferences; it stays false when the
     * plugin has no preferences object, and it is fixed for the life of the manager.
     */
    public ModelMergeManager() {
        Preferences preferences = CompareMergeEmfModelPlugin.getDefault()
            .getPluginPreferences();
        useReflectiveTypesAndNames = (preferences != null) ? preferences.getBoolean("SHOW_DEFAULT_TAB_IN_CONTENT_VIEWER_PANE") : false;
    }

    /**
     * Every path returns a DefaultMergeManagerCompareInput, and failures are reported through
     * setStatus instead of being thrown. Progress is reported as 40 units after loading, 40 after
     * running and 20 at the end.
     */
    protected IMergeManagerCompareInput doMerge(IProgressMonitor monitor) {
        monitor.beginTask(ResourceManager.getI18NString("ModelMergeManager.merging"), 100); //$NON-NLS-1$
        // Precondition: the session info must describe a merge, because the merged resource and
        // the MergeSession casts below depend on it.
        Assert.isTrue(getSessionInfo().isMergeSession());
        String fileType = getSessionInfo().getFileType();
        try {
            // Must run before any openResource call, because openResource returns null when its
            // URI is null, and that would send every merge to the binary fallback.
            prepareResourceURIs();
            // In a two-way session the ancestor descriptor can be null, which makes openResource
            // return null; the ancestor is not among the resources checked for null below.
            _ancestorResource = openResource(fileType, _ancestorUri, getSessionInfo()
                .getAncestorInput());
            _olderResource = openResource(fileType, _olderUri, getSessionInfo().getOlderInput());
            _newerResource = openResource(fileType, _newerUri, getSessionInfo().getNewerInput());
            // The merged resource starts as a copy of the base: the ancestor input when three-way,
            // or the older (right) input when two-way. Both are loaded again under the merged URI
            // as a separate resource.
            IInputOutputDescriptor mergedInput = (getSessionInfo().isThreeWay()) ? getSessionInfo()
                .getAncestorInput() : getSessionInfo().getOlderInput();
            _mergedResource = openResource(fileType, _mergedUri, mergedInput);
            monitor.worked(40);
            // openResource returns null only for a missing descriptor or URI, because load errors
            // throw. A null here therefore means a contributor is absent, and the code diverts to
            // version picker mode after unloading whatever was loaded.
            if (_olderResource == null || _newerResource == null || _mergedResource == null)
            {
                // Fall back to a binary comparison of the contributors
                disposeResources();
                // A non-null message means the binary comparison itself threw. Otherwise a result
                // status of 0 is reported as NO_DIFFS, and any other status as unresolved
                // conflicts, with the result's text as the message.
                String vpMsg = startVersionPickerMode();
                if (vpMsg != null)
                    setStatus(MergeStatusType.FAILED, vpMsg);
                else if (getBinaryComapreResult().getStatus() == 0)
                    setStatus(MergeStatusType.NO_DIFFS, getBinaryComapreResult().toString());
                else
                    setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getBinaryComapreResult()
                        .toString());
                return new DefaultMergeManagerCompareInput(this);
            }
            // Hook for subclasses. Any result other than COMPLETED ends the merge in version
            // picker mode; unlike the missing-resource path, the loaded resources are not unloaded
            // here.
            MergeStatusType status = prepareSession();
            if (status != MergeStatusType.COMPLETED) {
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getMergeDescription());
                startVersionPickerMode();
                return new DefaultMergeManagerCompareInput(this);
            }
            // The content type id picks the session implementation in SessionFactory, so
            // getContentType must resolve to a registered type for the rest of this block to work.
            IContentType contentType = getContentType();
            // A three-way merge passes merged, older and newer; a two-way merge passes only merged
            // and newer, since merged was loaded from the older input.
            if (getSessionInfo().isThreeWay())
                _session = SessionFactory.INSTANCE.createMergeSession(contentType.getId(),
                    _mergedResource, _olderResource, _newerResource);
            else
                _session = SessionFactory.INSTANCE.createMergeSession(contentType.getId(),
                    _mergedResource, _newerResource);
            ((MergeSession) _session).setAutoResolve(getSessionInfo().isMergeFacadeMode());
            // Auto-resolve was set from merge facade mode just before this call, so the unresolved
            // count read afterwards already reflects any automatic resolutions.
            _session.run();
            monitor.worked(40);
            // A completed merge gets an empty message; otherwise the message is the unresolved
            // conflict count as text, so 3 open conflicts give "3".
            if (isMergeCompleted())
                setStatus(MergeStatusType.COMPLETED, new String());
            else
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, String
                    .valueOf(((MergeSession) _session).getUnresolvedConflictCount()));
            // Silent sessions that finish cleanly are saved at once. An IOException is rewrapped
            // with a localized message and lands in the outer catch, which unloads everything and
            // reports the failure.
            if (getSessionInfo().isSilent() && isMergeCompleted())
                try {
                    saveMergedContributor();
                } catch (IOException e) {
                    String message = ResourceManager.getInstance()
                        .formatMessage("ModelMergeManager.Error.Save", //$NON-NLS-1$
                            new Object[] {
                                e.toString()
                            });
                    throw new Exception(message, e);
                }
            monitor.worked(20);
            return new DefaultMergeManagerCompareInput(this);
        } catch (Throwable t) {
            // Resources are unloaded first so that a failed load or run leaves nothing half-loaded
            // in the resource set.
            disposeResources();
            // The message uses the localized text when there is one, otherwise toString, so
            // exceptions without a message still produce readable text.
            String message = ResourceManager.getInstance()
                .formatMessage(
                    "ModelMergeManager.Error.Merge", //$NON-NLS-1$
                    new Object[] {
                        t.getLocalizedMessage() == null ? t.toString() : t.getLocalizedMessage()
                    });
            Log.error(CompareMergeEmfModelPlugin.getDefault(), 0, message, t);
            // A silent session ends as FAILED. An interactive one gets a WARNING and is switched
            // to version picker mode with a binary comparison of the newer and older inputs.
            if (getSessionInfo().isSilent())
                setStatus(MergeStatusType.FAILED, message);
            else {
                setStatus(MergeStatusType.WARNING, message);
                startVersionPickerMode();
            }
            return new DefaultMergeManagerCompareInput(this);
        } finally {
            // Runs on every path, including the early returns, so the monitor is always closed.
            monitor.done();
        }
    }

    /**
     * Same loading sequence as doMerge but without a merged resource. The status is COMPLETED
     * after the session runs, and every failure becomes a WARNING plus version picker mode,
     * whether or not the session is silent.
     */
    protected IMergeManagerCompareInput doCompare(IProgressMonitor monitor) {
        monitor.beginTask(ResourceManager.getI18NString("ModelMergeManager.comparing"), 100); //$NON-NLS-1$
        String fileType = getSessionInfo().getFileType();
        try {
            prepareResourceURIs();
            _ancestorResource = openResource(fileType, _ancestorUri, getSessionInfo()
                .getAncestorInput());
            _olderResource = openResource(fileType, _olderUri, getSessionInfo().getOlderInput());
            _newerResource = openResource(fileType, _newerUri, getSessionInfo().getNewerInput());
            // Keeping this null makes getMergedResource and disposeResources treat the merged
            // contributor as absent during a compare.
            _mergedResource = null; // Leave null during a compare
            monitor.worked(50);
            // Only the left and right contributors are required; a missing ancestor still allows a
            // compare.
            if (_olderResource == null || _newerResource == null)
            {
                // Fall back to a binary comparison of the contributors
                disposeResources();
                String vpMsg = startVersionPickerMode();
                if (vpMsg != null)
                    setStatus(MergeStatusType.FAILED, vpMsg);
                else if (getBinaryComapreResult().getStatus() == 0)
                    setStatus(MergeStatusType.NO_DIFFS, getBinaryComapreResult().toString());
                else
                    setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getBinaryComapreResult()
                        .toString());
                return new DefaultMergeManagerCompareInput(this);
            }
            IContentType contentType = getContentType();
            // Same veto hook as in doMerge; the content type has already been resolved, so a
            // failed lookup surfaces before this point through the catch.
            MergeStatusType status = prepareSession();
            if (status != MergeStatusType.COMPLETED) {
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getMergeDescription());
                startVersionPickerMode();
                return new DefaultMergeManagerCompareInput(this);
            }
            // A three-way compare uses the ancestor as the common base; a two-way compare diffs
            // older against newer directly.
            if (getSessionInfo().isThreeWay())
                _session = SessionFactory.INSTANCE.createCompareSession(contentType.getId(),
                    _ancestorResource, _olderResource, _newerResource);
            else
                _session = SessionFactory.INSTANCE.createCompareSession(contentType.getId(),
                    _olderResource, _newerResource);
            _session.run();
            monitor.worked(40);
            // COMPLETED means the compare ran, not that the contributors are equal; the
            // differences live in the session.
            setStatus(MergeStatusType.COMPLETED, new String());
            monitor.worked(20);
            return new DefaultMergeManagerCompareInput(this);
        } catch (Throwable t) {
            disposeResources();
            String message = ResourceManager.getInstance()
                .formatMessage(
                    "ModelMergeManager.Error.Compare", //$NON-NLS-1$
                    new Object[] {
                        t.getLocalizedMessage() == null ? t.toString() : t.getLocalizedMessage()
                    });
            Log.error(CompareMergeEmfModelPlugin.getDefault(), 0, message, t);
            setStatus(MergeStatusType.WARNING, message);
            startVersionPickerMode();
            return new DefaultMergeManagerCompareInput(this);
        } finally {
            monitor.done();
        }
    }

    /**
     * The flag is set before the comparison, so the manager is in version picker mode even when
     * the comparison throws. Newer is compared against older byte by byte. On failure the result
     * becomes UNKNOWN_RESULT, and the exception text is logged and returned; null means success.
     */
    protected String startVersionPickerMode() {
        String msg = null;
        try {
            _isVersionPickerMode = true;
            _binaryCompareResult = AbstractMergeManager.doBinaryFileCompare(getSessionInfo()
                .getNewerInput(), getSessionInfo().getOlderInput());
        } catch (Throwable t) {
            _binaryCompareResult = CompareResult.UNKNOWN_RESULT;
            msg = t.toString();
            Log.error(CompareMergeEmfModelPlugin.getDefault(), 0, msg, t);
        }
        return msg;
    }

    /**
     * Each loaded resource is unloaded and its field nulled. If one unload throws, the remaining
     * unloads are skipped and the error is logged. The clean-up after the try block runs
     * regardless.
     */
    protected void disposeResources() {
        try {
            if (_ancestorResource != null) {
                _ancestorResource.unload();
                _ancestorResource = null;
            }
            if (_newerResource != null) {
                _newerResource.unload();
                _newerResource = null;
            }
            if (_olderResource != null) {
                _olderResource.unload();
                _olderResource = null;
            }
            if (_mergedResource != null) {
                _mergedResource.unload();
                _mergedResource = null;
            }
        } catch (Throwable t) {
            Log.error(CompareMergeEmfModelPlugin.getDefault(), 0, ResourceManager
                .getI18NString("ModelMergeManager.Error.Dispose"), t); //$NON-NLS-1$
        }
        // The session info's compare configuration is disposed each time, including on the failure
        // paths of doMerge and doCompare.
        CompareConfiguration config = getSessionInfo().getCompareConfiguration();
        if (config != null)
            config.dispose();
        _session = null;
        // Repeated so that the merged field is null even if an earlier unload threw before
        // reaching it.
        _mergedResource = null;
        _mergedUri = null;
        // Dropping the set makes the next openResource create a fresh ResourceSetImpl, so
        // contributors from an earlier run are not mixed in.
        _resourceSet = null;
    }

    /**
     * Same clean-up as the failure paths, so a closed manager holds no session or resources.
     */
    public void close() {
        disposeResources();
    }

    /**
     * Null before a session has run or after disposal; in merge sessions the callers here cast the
     * result to MergeSession.
     */
    public Session getSession() {
        return _session;
    }

    /**
     * Default always returns COMPLETED. Overriding it to return anything else makes doMerge and
     * doCompare report UNRESOLVED_CONFLICTS with getMergeDescription and enter version picker
     * mode.
     */
    protected MergeStatusType prepareSession() {
        return MergeStatusType.COMPLETED;
    }

    /**
     * The principal path is the first of newer, older, ancestor or merged that resolves to a
     * workspace file. Its last segment is replaced by the session's file type, and each
     * contributor's URI is derived from it with a per-contributor tag.
     */
    protected void prepareResourceURIs() {
        String newerPath = getDescriptorPlatformPath(getSessionInfo().getNewerInput());
        String olderPath = getDescriptorPlatformPath(getSessionInfo().getOlderInput());
        String ancestorPath = getDescriptorPlatformPath(getSessionInfo().getAncestorInput());
        String mergedPath = getDescriptorPlatformPath(getSessionInfo().getMergedOutput());
        String principalPath = null;
        if (newerPath != null)
            principalPath = newerPath;
        else if (olderPath != null)
            principalPath = olderPath;
        else if (ancestorPath != null)
            principalPath = ancestorPath;
        else if (mergedPath != null)
            principalPath = mergedPath;
        // A workspace principal yields platform resource URIs; otherwise every URI is built under
        // the artificial prefix instead.
        if (principalPath != null) // An Eclipse Workspace File
        {
            // Replace the file name with the session's file type so that the content
            // type machinery can find the matching resource factory
            // 1) remove the filename
            int idx = principalPath.lastIndexOf('/');
            // Workspace full paths start with '/' and contain at least the project segment, so idx
            // is never negative; "/P/d/a.xmi" becomes "/P/d".
            principalPath = principalPath.substring(0, idx);
            // 2) append the file type as file name
            principalPath += '/' + getSessionInfo().getFileType();
            // openResource uses the principal URI to create each resource, so the resource factory
            // is chosen from the file type, while the contributor URI is assigned afterwards.
            _principalUri = URI.createPlatformResourceURI(principalPath);
            newerPath = generateUriPathForContributor(principalPath, ContributorType.LEFT);
            _newerUri = URI.createPlatformResourceURI(newerPath);
            olderPath = generateUriPathForContributor(principalPath, ContributorType.RIGHT);
            _olderUri = URI.createPlatformResourceURI(olderPath);
            ancestorPath = generateUriPathForContributor(principalPath, ContributorType.ANCESTOR);
            _ancestorUri = URI.createPlatformResourceURI(ancestorPath);
            mergedPath = generateUriPathForContributor(principalPath, ContributorType.MERGED);
            _mergedUri = URI.createPlatformResourceURI(mergedPath);
        } else {
            // A workspace file was not found; use artificial URIs instead.
            principalPath = FAKE_PLATFORM_PATH + getSessionInfo().getFileType();
            // Built with createURI rather than as a platform resource URI, because no workspace
            // file backs these paths.
            _principalUri = URI.createURI(principalPath);
            newerPath = generateUriPathForContributor(principalPath, ContributorType.LEFT);
            _newerUri = URI.createURI(newerPath);
            olderPath = generateUriPathForContributor(principalPath, ContributorType.RIGHT);
            _olderUri = URI.createURI(olderPath);
            ancestorPath = generateUriPathForContributor(principalPath, ContributorType.ANCESTOR);
            _ancestorUri = URI.createURI(ancestorPath);
            mergedPath = generateUriPathForContributor(principalPath, ContributorType.MERGED);
            _mergedUri = URI.createURI(mergedPath);
        }
    }

    /**
     * Shared by all instances; each construction takes the current value through the _ordinal
     * initializer and advances it by one, so managers created one after another get different
     * ordinals.
     */
    private static int                  _last_ordinal      = 0;
    /**
     * selfReferencingHrefCorrection recognises proxies into these URIs by the
     * "artificial_platform_uri" text.
     */
    protected static final String       FAKE_PLATFORM_PATH = "/artificial_platform_uri/"; //$NON-NLS-0$
    private Session                     _session;
    /**
     * Created lazily by openResource and shared by every contributor of one run; disposeResources
     * clears it.
     */
    protected ResourceSet               _resourceSet       = null;
    /**
     * Embedded in every contributor URI, so resources of different managers never share a URI.
     */
    protected int                       _ordinal           = _last_ordinal++;
    /**
     * Set by prepareResourceURIs. The principal URI is only used to create resources; the other
     * four are the URIs the resources end up with.
     */
    private URI                         _principalUri, _ancestorUri, _olderUri, _newerUri,
        _mergedUri;
    /**
     * Older is exposed as the right contributor and newer as the left one, through the getters
     * below.
     */
    private Resource                    _ancestorResource, _olderResource, _newerResource,
        _mergedResource;
    private boolean                     useReflectiveTypesAndNames;

    /**
     * Returns a URI path for the given contributor, tagged with this manager's ordinal in order
     * to avoid duplicate URIs.
     */
    protected String generateUriPathForContributor(String principalPath,
            ContributorType contributor) {
        // Inserts the tag before the extension. For example, with ordinal 3 and tag T_3,
        // "/P/d/model.xmi" becomes "/P/d/model.T_3.xmi"; with no usable dot, "/P/d/model" becomes
        // "/P/d/T_3.model".
        String contributorPath;
        // The tag is the contributor's string form, an underscore and this manager's ordinal.
        String tag = contributor.toString() + '_' + _ordinal;
        int idx = principalPath.lastIndexOf('.');
        // A dot at index 0 does not count as an extension separator, so such paths go to the
        // branch below.
        if (idx > 0) {
            contributorPath = principalPath.substring(0, idx) + '.' + tag
                + principalPath.substring(idx);
        } else {
            int slashIdx = principalPath.lastIndexOf('/');
            if (slashIdx < 0) {
                // With no folder part, a leading dot is kept after the tag, so ".xmi" becomes
                // "T_3.xmi" and "xmi" also becomes "T_3.xmi".
                if (principalPath.charAt(0) == '.')
                    contributorPath = tag + principalPath;
                else
                    contributorPath = tag + '.' + principalPath;
            } else
                contributorPath = principalPath.substring(0, slashIdx + 1) + tag + '.'
                    + principalPath.substring(slashIdx + 1);
        }
        return contributorPath;
    }

    /**
     * Returns the absolute file system path for the given contributor, or null if not a file.
     */
    protected static String getDescriptorAbsolutePath(IInputOutputDescriptor desc) {
        // Three descriptor kinds give a path: a file-path descriptor, identified by its type
        // string, whose input is the path itself; a ResourceNode, via its resource's location; and
        // an IResource, via its location. Anything else gives null.
        if (desc == null)
            return null;
        else if (desc.getInputOutputType() == "String FilePath") { //$NON-NLS-1$
            return (String) desc.getInputOutput();
        } else if (desc.getInputOutput() instanceof ResourceNode) {
            ResourceNode resourceNode = (ResourceNode) desc.getInputOutput();
            IResource platformResource = resourceNode.getResource();
            String absolutePath = platformResource.getLocation().toOSString();
            return absolutePath;
        } else if (desc.getInputOutput() instanceof IResource) {
            IResource platformResource = (IResource) desc.getInputOutput();
            String absolutePath = platformResource.getLocation().toOSString();
            return absolutePath;
        } else
            return null;
    }

    /**
     * Maps a descriptor to a workspace full path such as "/Project/folder/file". It returns null
     * when the descriptor has no file location or no workspace file matches, which makes
     * prepareResourceURIs try the next contributor.
     */
    protected static String getDescriptorPlatformPath(IInputOutputDescriptor desc) {
        if (desc == null)
            return null;
        String absolutePath = getDescriptorAbsolutePath(desc);
        if (absolutePath == null)
            return null;
        IFile file = getFileInWorkspace(absolutePath);
        if (file == null)
            return null;
        String platformPath = file.getFullPath().toString();
        return platformPath;
    }

    protected static IFile getFileInWorkspace(String absolutePath) {
        if (absolutePath == null)
            return null;
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace == null)
            return null;
        IWorkspaceRoot root = workspace.getRoot();
        if (root == null)
            return null;
        // One file-system location can map to several workspace files, for example through linked
        // folders, so the loop below picks a single one.
        IFile[] files = root.findFilesForLocation(new Path(absolutePath));
        if (files == null)
            return null;
        for (int i = 0; i < files.length; i++) {
            IFile file = files[i];
            IProject project = file.getProject();
            if (project != null) {
                //
                // We are only interested in the first file found
                // that is in an actual/existing project within
                // the workspace
                //
                // Note: Careful optimizing this routine,
                // since it might find a workspace file that
                // is NOT what the user has in mind, e.g.
                // when multiple projects are anchored on the
                // same root, in which case, first-matched is
                // an arbitrary selection
                //
                return file;
            }
        }
        return null;
    }

    /**
     * Attempts to create a resource for an EObject in a String (path), or IO Stream.
     */
    protected Resource openResource(String fileType, URI resourceUri, IInputOutputDescriptor desc)
        throws Exception {
        // Returns null for a missing descriptor or URI, which doMerge and doCompare treat as an
        // absent contributor. Load failures are rethrown as an Exception with a localized message.
        if (desc == null || resourceUri == null)
            return null;
        if (_resourceSet == null)
            _resourceSet = new ResourceSetImpl();
        InputStream stream = null;
        Resource resource = null;
        try {
            stream = AbstractMergeManager.openInputStream(desc);
            // The resource is created under the principal URI so that the factory registered for
            // the file type is used, and it is then renamed to the contributor URI so that each
            // contributor stays distinct in the shared set.
            resource = _resourceSet.createResource(_principalUri);
            resource.setURI(resourceUri);
            // Clears the set's URI-to-resource cache, so it cannot keep mapping URIs to resources
            // from before the rename.
            if (_resourceSet instanceof ResourceSetImpl)
                if (((ResourceSetImpl) _resourceSet).getURIResourceMap() != null)
                    ((ResourceSetImpl) _resourceSet).getURIResourceMap().clear();
            resource.load(stream, null);
        } catch (Exception ex) {
            // The thrown Exception carries only the formatted message; the original exception is
            // not attached as its cause.
            String errorMsg = extractErrorMessage(resource, ex, desc);
            String message = ResourceManager.getInstance()
                .formatMessage(
                    "ModelMergeManager.Error.LoadResource", //$NON-NLS-1$
                    new Object[] { desc.toString(), errorMsg });
            throw new Exception(message);
        } finally {
            // The stream is closed on success and on failure. A failure to close is only printed,
            // so it never replaces the load result or the load error.
            if (stream != null)
                try {
                    stream.close();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
        }
        return resource;
    }

    /**
     * Always false for compare sessions. In version picker mode, completion means a version has
     * been picked; otherwise it means no conflict is unresolved. Outside version picker mode it
     * requires that a MergeSession has run.
     */
    public boolean isMergeCompleted() {
        if (!getSessionInfo().isMergeSession())
            return false;
        if (isVersionPickerMode()) {
            if (getPickedVersion() != null)
                return true;
            else
                return false;
        }
        MergeSession mergeSession = (MergeSession) getSession();
        if (mergeSession.getUnresolvedConflictCount() > 0)
            return false;
        return true;
    }

    /**
     * Saves the merged contributor to the requested contribution store.
     * 
     * @param output
     *            Output to write the merged resource to; ignored in version picker mode.
     * @throws IOException
     */
    public void saveMergedContributorAs(IInputOutputDescriptor output) throws IOException {
        // Does nothing for compare sessions. When the merge is incomplete it throws
        // IllegalStateException with the total and unresolved counts, for example 5 and 2. In
        // version picker mode it copies the picked contributor to the session's merged output and
        // ignores the argument.
        if (!getSessionInfo().isMergeSession())
            return;
        if (!isMergeCompleted()) {
            Integer total = new Integer(_session.getConflicts().size());
            Integer unres = new Integer(((MergeSession) _session).getUnresolvedConflictCount());
            String msg = ResourceManager.getInstance().formatMessage(
                "ModelMergeRootConflictNode.description.conflicts", new Object[] { total, unres }); //$NON-NLS-1$
            throw new IllegalStateException(msg);
        }
        if (isVersionPickerMode()) {
            IInputOutputDescriptor source = getSessionInfo().getDescriptor(getPickedVersion());
            AbstractMergeManager.copyInputToOutput(source, getSessionInfo().getMergedOutput());
            return;
        }
        OutputStream stream = AbstractMergeManager.openOutputStream(output);
        try {
            // The correction changes the in-memory merged resource itself before it is written.
            selfReferencingHrefCorrection(_mergedResource);
            // The stream is closed in the finally block even when save throws.
            _mergedResource.save(stream, null);
        } finally {
            stream.close();
        }
    }

    /**
     * Same rules as saveMergedContributorAs, but the target is a file path, and in version picker
     * mode the picked contributor is copied to that path rather than to the session's merged
     * output.
     */
    public void saveMergedContributorCopy(String toPath) throws IOException {
        if (!getSessionInfo().isMergeSession())
            return;
        if (!isMergeCompleted()) {
            Integer total = new Integer(_session.getConflicts().size());
            Integer unres = new Integer(((MergeSession) _session).getUnresolvedConflictCount());
            String msg = ResourceManager.getInstance().formatMessage(
                "ModelMergeRootConflictNode.description.conflicts", new Object[] { total, unres }); //$NON-NLS-1$
            throw new IllegalStateException(msg);
        }
        // Wraps the target path in a file-path descriptor, using the path for each of its three
        // text fields.
        IInputOutputDescriptor copyDescriptor = new DefaultInputOutputDescriptor(
            "String FilePath", toPath, //$NON-NLS-1$
            toPath,
            toPath,
            null);
        if (isVersionPickerMode()) {
            IInputOutputDescriptor source = getSessionInfo().getDescriptor(getPickedVersion());
            AbstractMergeManager.copyInputToOutput(source, copyDescriptor);
            return;
        }
        OutputStream stream = AbstractMergeManager.openOutputStream(copyDescriptor);
        try {
            selfReferencingHrefCorrection(_mergedResource);
            _mergedResource.save(stream, null);
        } finally {
            stream.close();
        }
    }

    // Turns proxies that point at contributor or artificial URIs into local fragment references.
    private void selfReferencingHrefCorrection(Resource resource) {
        // Walks every object in the resource and reads cross-references with basicIterator, which
        // does not resolve proxies. Proxies whose URI text contains one of the listed contributor
        // markers or the artificial prefix are rewritten as same-document references.
        Iterator contents = resource.getAllContents();
        while (contents.hasNext()) {
            InternalEObject eObject = (InternalEObject) contents.next();
            InternalEList crossRefs = (InternalEList) eObject.eCrossReferences();
            Iterator refIter = crossRefs.basicIterator();
            while (refIter.hasNext()) {
                InternalEObject element = (InternalEObject) refIter.next();
                if (element != null && element.eIsProxy()) {
                    boolean needsFix = false;
                    URI proxyURI = element.eProxyURI();
                    String proxyUriText = element.eProxyURI().toString();
                    if (proxyUriText.indexOf(".Left_") != -1 || //$NON-NLS-1$
                        proxyUriText.indexOf(".Right_") != -1 || //$NON-NLS-1$
                        proxyUriText.indexOf(".Ancestor_") != -1 || //$NON-NLS-1$
                        proxyUriText.indexOf(".Merge_") != -1 || //$NON-NLS-1$
                        proxyUriText.indexOf("artificial_platform_uri") != -1) //$NON-NLS-1$
                        needsFix = true;
                    if (needsFix) {
                        // Only the fragment is kept, so a proxy such as "<contributor URI>#_abc"
                        // becomes "#_abc" and points into the saved file itself.
                        URI newProxyURI = URI.createURI('#' + proxyURI.fragment());
                        element.eSetProxyURI(newProxyURI);
                    }
                }
            }
        }
    }

    /**
     * Returns the immutable base resource/context of the diff/merge operation. By default, if two-
     * way, returns right, otherwise ancestor.
     */
    public Resource getBaseResource() {
        // The base is the side the other contributors are compared against: the ancestor when
        // three-way, or the right (older) resource when two-way.
        if (getSessionInfo().isThreeWay()) {
            return getAncestorResource();
        } else {
            return getRightResource();
        }
    }

    public Resource getAncestorResource() {
        return _ancestorResource;
    }

    public Resource getRightResource() {
        return _olderResource;
    }

    public Resource getLeftResource() {
        return _newerResource;
    }

    public Resource getMergedResource() {
        // Compare sessions never expose a merged resource, even if the field were set.
        if (getSessionInfo().isMergeSession())
            return _mergedResource;
        else
            return null;
    }

    /**
     * Convenience method returning the Resource corresponding to the given contributor value.
     */
    public Resource getResource(ContributorType contributor) {
        // Any other value, including null, throws IllegalStateException.
        if (contributor == ContributorType.LEFT)
            return getLeftResource();
        if (contributor == ContributorType.RIGHT)
            return getRightResource();
        if (contributor == ContributorType.ANCESTOR)
            return getAncestorResource();
        if (contributor == ContributorType.MERGED)
            return getMergedResource();
        throw new IllegalStateException("Unknown resource"); //$NON-NLS-1$     
    }

    public ContributorType getResourceContributor(Resource resource) {
        // Matches by identity in the order ancestor, left, right and then, for merge sessions
        // only, merged. A resource not owned by this manager throws IllegalStateException.
        if (resource == getAncestorResource())
            return ContributorType.ANCESTOR;
        else if (resource == getLeftResource())
            return ContributorType.LEFT;
        else if (resource == getRightResource())
            return ContributorType.RIGHT;
        else if (getSessionInfo().isMergeSession()) {
            if (resource == getMergedResource())
                return ContributorType.MERGED;
        }
        throw new IllegalStateException("Unknown resource"); //$NON-NLS-1$
    }

    public ContributorType getDeltaContributor(Delta delta) {
        // Identifies a delta's side by the resource it was computed from.
        Resource resource = delta.getContributor();
        return getResourceContributor(resource);
    }

    public Delta getConflictDelta(Conflict conflict, ContributorType contributor) {
        // Returns the first delta of the conflict from the requested side, or throws
        // IllegalStateException when there is none.
        List deltas = conflict.getDeltas();
        for (Iterator iter = deltas.iterator(); iter.hasNext();) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) == contributor) {
                return delta;
            }
        }
        throw new IllegalStateException("Found no delta in conflict?"); //$NON-NLS-1$  
    }

    /**
     * A stable partition: left deltas first, then all the others in their original order, so [R1,
     * L1, A1, L2] becomes [L1, L2, R1, A1]. A delta from an unknown resource throws.
     */
    public List sortDeltasByContributor(List deltas) {
        List sorted = new ArrayList();
        Iterator iter = deltas.iterator();
        while (iter.hasNext()) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) == ContributorType.LEFT) {
                sorted.add(delta);
            }
        }
        iter = deltas.iterator();
        while (iter.hasNext()) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) != ContributorType.LEFT) {
                sorted.add(delta);
            }
        }
        return sorted;
    }

    public Delta getDeltaForContributor(Conflict conflict, ContributorType contributor) {
        // Same search as getConflictDelta, but it throws IllegalArgumentException when no delta
        // matches.
        List deltas = conflict.getDeltas();
        Iterator iter = deltas.iterator();
        while (iter.hasNext()) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) == contributor) {
                return delta;
            }
        }
        throw new IllegalArgumentException("Found no Delta in Conflict for requested Contributor"); //$NON-NLS-1$
    }

    public Delta getConflictResolutionDelta(Conflict conflict) {
        // Returns the first accepted delta of the conflict, or null while none has been accepted.
        List deltas = conflict.getDeltas();
        Iterator deltaIter = deltas.iterator();
        while (deltaIter.hasNext()) {
            Delta delta = (Delta) deltaIter.next();
            if (delta.isAccepted())
                return delta;
        }
        return null;
    }

    /**
     * Looks up a content type by the session's file type name and falls back to the plugin's
     * default EMF content type id when the name is null or unmatched.
     */
    protected IContentType getContentType() {
        String fileName = getSessionInfo().getFileType();
        IContentType type = null;
        if (fileName != null)
            type = Platform.getContentTypeManager().findContentTypeFor(fileName);
        return (type != null) ? type : Platform.getContentTypeManager().getContentType(
            "com.ibm.xtools.comparemerge.emf.model.emfContentType"); //$NON-NLS-1$
    }

    /**
     * Returns the preference read in the constructor.
     */
    public final boolean useReflectiveTypesAndNames() {
        return useReflectiveTypesAndNames;
    }

    /**
     * Extracts the most specific exception message from a resource, if possible.
     */
    protected String extractErrorMessage(Resource resource, Exception ex,
            IInputOutputDescriptor desc) {
        String errorMsg;
        // Prefers the resource's first load diagnostic, then the localized message, the plain
        // message and finally toString, so a resource that recorded parse errors reports those
        // instead of the generic exception.
        if (resource != null && !resource.getErrors().isEmpty()) {
            Resource.Diagnostic error = (Resource.Diagnostic) resource.getErrors().get(0);
            errorMsg = error.getMessage();
        } else if (ex.getLocalizedMessage() != null)
            errorMsg = ex.getLocalizedMessage();
        else if (ex.getMessage() != null)
            errorMsg = ex.getMessage();
        else
            errorMsg = ex.toString();
        return errorMsg;
    }
}

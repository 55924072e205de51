/*
 * Loads the newer, older, ancestor and merged inputs of a compare or merge as EMF resources in one
 * shared resource set, under generated URIs that carry a contributor tag and a per-instance
 * ordinal, then runs a session built by SessionFactory over them. doMerge and doCompare both call
 * prepareResourceURIs before any openResource call, because loading reads _principalUri and the
 * contributor URIs it sets. If a needed resource is missing or any step throws, they unload
 * everything and fall back to version picker mode, a binary compare of the newer and older inputs.
 * Results go out through setStatus, the save methods write either the merged resource or the
 * picked version's file, and the remaining accessors map contributors (LEFT is newer, RIGHT is
 * older) to resources and deltas.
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
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelStatusCodes;

/**
 * The instance fields keep the loaded resources and the session alive between doMerge or doCompare
 * and later calls such as the getters and save methods, until disposeResources or close clears
 * them.
 */
public class ModelMergeManager
        extends AbstractMergeManager {
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager#doMerge(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IMergeManagerCompareInput doMerge(IProgressMonitor monitor) {
        // Only prepareSession reassigns this local; callers see the outcome that setStatus
        // records, not this value.
        MergeStatusType status = MergeStatusType.FAILED;

        // Progress is reported as 40 units after loading, 40 after the session runs and 20 at the
        // end.
        monitor.beginTask(ResourceManager.getI18NString("ModelMergeManager.merging"), 100); //$NON-NLS-1$

        Assert.isTrue(getSessionInfo().isMergeSession());

        // The file type names the resource to load, and prepareResourceURIs builds every
        // contributor URI from it.
        String fileType = getSessionInfo().getFileType();
        try {
            // we can merge only if there was an older and newer resource
            prepareResourceURIs();

            // The ancestor is opened even for a two-way merge; openResource returns null for a
            // null descriptor, so a missing ancestor input leaves the field null without an error.
            _ancestorResource = openResource(fileType, _ancestorUri, getSessionInfo()
                    .getAncestorInput());

            _olderResource = openResource(fileType, _olderUri, getSessionInfo().getOlderInput());

            _newerResource = openResource(fileType, _newerUri, getSessionInfo().getNewerInput());

            // The merged resource is a separate Resource loaded from the ancestor input in
            // three-way mode and from the older input in two-way mode, so it shares no objects
            // with _ancestorResource or _olderResource.
            IInputOutputDescriptor mergedInput =
                    getSessionInfo().isThreeWay() ? getSessionInfo().getAncestorInput()
                            : getSessionInfo().getOlderInput();
            _mergedResource = openResource(fileType, _mergedUri, mergedInput);

            monitor.worked(40);

            // if either old or new resource is missing we can not merge
            if (_olderResource == null || _newerResource == null || _mergedResource == null) {

                // Partly loaded resources are unloaded before falling back, because picker mode
                // works on the raw inputs and never uses them.
                disposeResources();

                // enter version picker mode
                String eMsg = startVersionPickerMode();
                // A non-null eMsg means the binary compare threw; otherwise a binary status of 0
                // is reported as NO_DIFFS and any other status as unresolved conflicts, with the
                // compare result's text as detail.
                if (eMsg != null) {
                    setStatus(MergeStatusType.FAILED, eMsg);
                } else if (getBinaryComapreResult().getStatus() == 0) {
                    setStatus(MergeStatusType.NO_DIFFS, getBinaryComapreResult().toString());
                } else {
                    setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getBinaryComapreResult()
                            .toString());
                }

                return new DefaultMergeManagerCompareInput(this);
            }

            // create and run the model merge session
            IContentType contentType = getContentType();
            // Three-way passes the merged resource together with older and newer; two-way passes
            // only merged and newer, because the merged copy was itself loaded from the older
            // input.
            if (getSessionInfo().isThreeWay()) {
                _session =
                        SessionFactory.INSTANCE.createMergeSession(contentType.getId(),
                                _mergedResource, _olderResource, _newerResource);
            } else {
                _session =
                        SessionFactory.INSTANCE.createMergeSession(contentType.getId(),
                                _mergedResource, _newerResource);
            }

            // prepareSession is a hook that returns COMPLETED here; any other value stops the
            // merge before the session runs.
            status = prepareSession();
            if (status != MergeStatusType.COMPLETED) {
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getMergeDescription());

                // This path keeps the resources and the session, unlike the missing-resource path
                // above, and it ignores the error text of the binary compare.
                startVersionPickerMode();

                return new DefaultMergeManagerCompareInput(this);
            }

            ((MergeSession) _session).setAutoResolve(getSessionInfo().isMergeFacadeMode());

            // _session.run() runs only after setAutoResolve, so the facade-mode flag is in effect
            // for the whole merge.
            _session.run();

            monitor.worked(40);

            // set comparison result status
            if (isMergeCompleted()) {
                setStatus(MergeStatusType.COMPLETED, new String());
            } else {
                // The detail text is the unresolved conflict count, for example "3" when three
                // conflicts remain.
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, String
                        .valueOf(((MergeSession) _session).getUnresolvedConflictCount()));
            }

            // Silent sessions save automatically, and only once every conflict is resolved.
            if (getSessionInfo().isSilent() && isMergeCompleted()) {
                try {
                    saveMergedContributor();
                } catch (IOException e) {
                    String mesg =
                            ResourceManager.getInstance().formatMessage(
                                    "ModelMergeManager.Error.Save", //$NON-NLS-1$
                                    new Object[] {e.toString()});
                    // The save failure is rethrown so that the catch below logs it and, since the
                    // session is silent, sets FAILED.
                    throw new Exception(mesg, e);
                }
            }

            monitor.worked(20);

        } catch (Throwable t) {

            // Any Throwable ends here, including the load failures that openResource wraps as
            // Exception.
            disposeResources();

            String errorMsg = null;

            // The localized message is preferred; toString() is the fallback so the formatted
            // message never carries a null detail.
            if (t.getLocalizedMessage() != null) {
                errorMsg = t.getLocalizedMessage();
            } else {
                errorMsg = t.toString();
            }

            String mesg =
                    ResourceManager.getInstance().formatMessage(
                            "ModelMergeManager.Error.Merge", new Object[] {errorMsg}); //$NON-NLS-1$
            Log.error(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelStatusCodes.OK, mesg, t);
            // Silent callers get FAILED and no fallback; interactive callers get WARNING and the
            // binary picker instead.
            if (getSessionInfo().isSilent()) {
                setStatus(MergeStatusType.FAILED, mesg);
            } else {
                setStatus(MergeStatusType.WARNING, mesg);

                // enter version picker mode
                startVersionPickerMode();
            }

        } finally {
            // monitor.done() runs on every exit, including the early returns inside the try.
            monitor.done();
        }

        return new DefaultMergeManagerCompareInput(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager#doCompare(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IMergeManagerCompareInput doCompare(IProgressMonitor monitor) {
        // doCompare follows the same load, check, fall back and run steps as doMerge, but without
        // a merged resource and without saving.
        MergeStatusType status = MergeStatusType.FAILED;

        monitor.beginTask(ResourceManager.getI18NString("ModelMergeManager.comparing"), 100); //$NON-NLS-1$

        String fileType = getSessionInfo().getFileType();
        try {
            // we can only archive a diff if there are both older and newer
            // resources
            prepareResourceURIs();

            _ancestorResource = openResource(fileType, _ancestorUri, getSessionInfo()
                    .getAncestorInput());

            _olderResource = openResource(fileType, _olderUri, getSessionInfo().getOlderInput());

            _newerResource = openResource(fileType, _newerUri, getSessionInfo().getNewerInput());

            // a compare session has no merged resource
            _mergedResource = null;

            // Loading is reported as 50 units here, against 40 in doMerge.
            monitor.worked(50);

            // if either old or new resource is missing we can not create a diff
            if (_olderResource == null || _newerResource == null) {
                // Only older and newer are required, so a missing ancestor does not stop a
                // compare.
                disposeResources();

                // enter version picker mode
                String eMsg = startVersionPickerMode();
                if (eMsg != null) {
                    setStatus(MergeStatusType.FAILED, eMsg);
                } else if (getBinaryComapreResult().getStatus() == 0) {
                    setStatus(MergeStatusType.NO_DIFFS, getBinaryComapreResult().toString());
                } else {
                    setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getBinaryComapreResult()
                            .toString());
                }

                return new DefaultMergeManagerCompareInput(this);
            }

            // create and run the compare session
            IContentType contentType = getContentType();
            // Three-way compares older and newer against the ancestor as base; two-way compares
            // older with newer directly.
            if (getSessionInfo().isThreeWay()) {
                _session =
                        SessionFactory.INSTANCE.createCompareSession(contentType.getId(),
                                _ancestorResource, _olderResource, _newerResource);
            } else {
                _session =
                        SessionFactory.INSTANCE.createCompareSession(contentType.getId(),
                                _olderResource, _newerResource);
            }

            status = prepareSession();
            if (status != MergeStatusType.COMPLETED) {
                setStatus(MergeStatusType.UNRESOLVED_CONFLICTS, getMergeDescription());

                // enter version picker mode
                startVersionPickerMode();

                return new DefaultMergeManagerCompareInput(this);
            }

            _session.run();

            monitor.worked(40);

            // A compare that runs is always COMPLETED with an empty detail; conflicts are not
            // counted here.
            setStatus(MergeStatusType.COMPLETED, new String());

            monitor.worked(20);

        } catch (Throwable ex) {

            disposeResources();

            String errorMsg = null;

            if (ex.getLocalizedMessage() != null) {
                errorMsg = ex.getLocalizedMessage();
            } else {
                errorMsg = ex.toString();
            }

            String mesg =
                    ResourceManager.getInstance().formatMessage(
                            "ModelMergeManager.Error.Compare", new Object[] {errorMsg}); //$NON-NLS-1$

            Log.error(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelStatusCodes.OK, mesg, ex);
            // Compare failures are always reported as WARNING with a picker fallback, whether or
            // not the session is silent.
            setStatus(MergeStatusType.WARNING, mesg);

            // enter version picker mode
            startVersionPickerMode();

        } finally {
            monitor.done();
        }

        return new DefaultMergeManagerCompareInput(this);
    }

    /**
     * Returns null when the binary compare succeeds, or the exception text when it throws, in
     * which case the result becomes CompareResult.UNKNOWN_RESULT.
     */
    protected String startVersionPickerMode() {
        String result = null;
        try {
            // The picker flag is set before the compare, so isVersionPickerMode is true even if
            // the compare throws.
            this._isVersionPickerMode = true;
            this._binaryCompareResult =
                    doBinaryFileCompare(getSessionInfo().getNewerInput(), getSessionInfo()
                            .getOlderInput());
        } catch (Throwable ex) {
            _binaryCompareResult = CompareResult.UNKNOWN_RESULT;
            result = ex.toString();
            Log.error(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelStatusCodes.OK, result, ex);
        }
        return result;
    }

    protected void disposeResources() {
        // All four unloads share one try, so an exception in one unload skips the ones after it;
        // the error is logged and not rethrown.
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
        } catch (Throwable ex) {
            Log.error(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelStatusCodes.OK, ResourceManager
                    .getI18NString("ModelMergeManager.Error.Dispose"), ex); //$NON-NLS-1$
        }

        // The compare configuration from the session info is disposed as well, on every call
        // including the fallback paths.
        CompareConfiguration config = getSessionInfo().getCompareConfiguration();
        if (config != null) {
            config.dispose();
        }

        // Clearing _resourceSet makes the next openResource start a fresh ResourceSetImpl;
        // _mergedResource is nulled again in case an earlier unload threw before reaching it.
        _session = null;
        _mergedResource = null;
        _mergedUri = null;
        _resourceSet = null;

    }

    /**
     * Closing frees the same state as the failure paths do.
     */
    public void close() {
        disposeResources();
    }

    public Session getSession() {
        return _session;
    }

    /**
     * Hook run after the session is created and before it runs; returning anything other than
     * COMPLETED sends both doMerge and doCompare into picker mode.
     */
    protected MergeStatusType prepareSession() {
        return MergeStatusType.COMPLETED;
    }

    protected void prepareResourceURIs() {

        // by default the platform path of the newer, older, ancestor input are
        // taken for the resource declaration
        String newerPath = getDescriptorPlatformPath(getSessionInfo().getNewerInput());
        // Each input maps to a workspace path, or to null when it is not a file inside the
        // workspace.
        String olderPath = getDescriptorPlatformPath(getSessionInfo().getOlderInput());
        String ancestorPath = getDescriptorPlatformPath(getSessionInfo().getAncestorInput());
        String mergedPath = getDescriptorPlatformPath(getSessionInfo().getMergedOutput());
        String principalPath = null;

        // The first workspace path found sets the directory, tried in the order newer, older,
        // ancestor, merged.
        if (newerPath != null) {
            // path found by newer input
            principalPath = newerPath;
        } else if (olderPath != null) {
            // path found by older input
            principalPath = olderPath;
        } else if (ancestorPath != null) {
            // path found by ancestor input
            principalPath = ancestorPath;
        } else if (mergedPath != null) {
            // path found by merged output
            principalPath = mergedPath;
        }

        if (principalPath != null) {
            // have detected the platform path of one of me input or output
            // streams.
            // we use a uri of the same directory based on our input/output and
            // the
            // file type (from the session info) to prevent that different
            // comparisons
            // in the same workspace (same folders) interfer. The original true
            // source
            // path e.g. the path in the workspace of a selected resource from
            // the
            // CompareEditor is _not_ the uri we create. We use the hierarchy of
            // this
            // true source path but add a contributor tag in the
            // filename part
            int idx = principalPath.lastIndexOf('/');
            principalPath =
                    principalPath.substring(0, idx) + "/" //$NON-NLS-1$
                            + getSessionInfo().getFileType();
            _principalUri = URI.createPlatformResourceURI(principalPath);

            // Each contributor gets its own URI in that directory, e.g. tag X_3 turns
            // "/proj/m/b.emx" into "/proj/m/b.X_3.emx".
            newerPath =
                    generateUriPathForContributor(principalPath, ContributorType.LEFT);
            _newerUri = URI.createPlatformResourceURI(newerPath);

            olderPath =
                    generateUriPathForContributor(principalPath, ContributorType.RIGHT);
            _olderUri = URI.createPlatformResourceURI(olderPath);

            ancestorPath =
                    generateUriPathForContributor(principalPath, ContributorType.ANCESTOR);
            _ancestorUri = URI.createPlatformResourceURI(ancestorPath);

            mergedPath =
                    generateUriPathForContributor(principalPath, ContributorType.MERGED);
            _mergedUri = URI.createPlatformResourceURI(mergedPath);
        }

        // With no workspace input, the generated paths sit under FAKE_PLATFORM_PATH and use plain
        // createURI instead of a platform resource URI, e.g. "/artificial_platform_uri/b.emx".
        if (principalPath == null) {
            // no platform resource path was found,
            // we take the filename as given in the session info as the
            // principalPath
            // - if this is a relative path we assume that everything is under
            // us.
            // - if this is an absolute path we assume the structoure in this
            // path
            // is valid URI structure.
            principalPath =
                    FAKE_PLATFORM_PATH + getSessionInfo().getFileType();

            _principalUri = URI.createURI(principalPath);

            newerPath = generateUriPathForContributor(principalPath, ContributorType.LEFT);
            _newerUri = URI.createURI(newerPath);

            olderPath = generateUriPathForContributor(principalPath, ContributorType.RIGHT);
            _olderUri = URI.createURI(olderPath);

            ancestorPath =
                    generateUriPathForContributor(principalPath, ContributorType.ANCESTOR);
            _ancestorUri = URI.createURI(ancestorPath);

            mergedPath = generateUriPathForContributor(principalPath, ContributorType.MERGED);
            _mergedUri = URI.createURI(mergedPath);
        }

    }

    /**
     * Inserts the tag (contributor text, '_', then this instance's _ordinal) into the path, so
     * different contributors and different manager instances never share a URI.
     */
    protected String generateUriPathForContributor(String principalPath,
            ContributorType contributor) {

        String tag = contributor.toString() + '_' + _ordinal;

        String contributorPath = null;

        int idx = principalPath.lastIndexOf('.');
        // idx > 0 means a dot after the first character, e.g. "/p/b.emx" with tag X_3 gives
        // "/p/b.X_3.emx"; a dot inside a file name such as "/p/.cfg" also lands here, giving
        // "/p/.X_3.cfg".
        if (idx > 0) {
            // file has an extension, place tag infront of extension
            contributorPath =
                    principalPath.substring(0, idx) + '.' + tag
                            + principalPath.substring(idx);
        } else {
            int id2 = principalPath.lastIndexOf('/');
            // Without a '/', the tag is prefixed: ".cfg" becomes "X_3.cfg" and "model" becomes
            // "X_3.model".
            if (id2 < 0) {
                // file as no extension
                if (principalPath.charAt(0) == '.') {
                    contributorPath = tag + principalPath;
                } else {
                    contributorPath = tag + '.' + principalPath;
                }
            } else {
                // file as no extension, but a leading directoy specifier
                contributorPath =
                        principalPath.substring(0, id2 + 1) + tag + '.'
                                + principalPath.substring(id2 + 1);
            }
        }

        return contributorPath;
    }

    /**
     * Returns a file-system path for a descriptor: the payload itself for the "String FilePath"
     * type, the location of the wrapped resource for a ResourceNode or an IResource, and null for
     * anything else.
     */
    protected static String getDescriptorAbsolutePath(IInputOutputDescriptor desc) {
        if (desc == null) {
            return null;
        }

        if (desc.getInputOutputType() == "String FilePath") { //$NON-NLS-1$
            return (String) desc.getInputOutput();
        }

        if (desc.getInputOutput() instanceof ResourceNode) {
            ResourceNode resourceNode = (ResourceNode) desc.getInputOutput();

            IResource platformResource = resourceNode.getResource();
            return platformResource.getLocation().toOSString();
        }

        if (desc.getInputOutput() instanceof IResource) {
            IResource platformResource = (IResource) desc.getInputOutput();
            return platformResource.getLocation().toOSString();
        }

        return null;
    }

    /**
     * Converts a descriptor's file-system location into its workspace full path, returning null if
     * any step does not resolve.
     */
    protected static String getDescriptorPlatformPath(IInputOutputDescriptor desc) {
        if (desc == null) {
            return null;
        }

        String absolutePath = getDescriptorAbsolutePath(desc);
        if (absolutePath == null) {
            return null;
        }

        IFile file = getFileInWorkspace(absolutePath);
        if (file == null) {
            return null;
        }

        return file.getFullPath().toString();
    }

    /**
     * One location can map to several workspace files; the first one with a project is returned,
     * or null if there is none.
     */
    protected static IFile getFileInWorkspace(String absolutePath) {
        if (absolutePath == null) {
            return null;
        }

        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace == null) {
            return null;
        }

        IWorkspaceRoot root = workspace.getRoot();
        if (root == null) {
            return null;
        }

        IFile[] files = root.findFilesForLocation(new Path(absolutePath));
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                IFile file = files[i];
                IProject project = file.getProject();
                if (project != null) {
                    return file;
                }
            }

        }

        return null;
    }

    /**
     * Gets the source model. Will throw an exception if the model cannot be loaded.
     */

    protected Resource openResource(String fileType, URI resourceUri,
            IInputOutputDescriptor desc)
            throws Exception {
        // A null return tells the callers that this contributor is absent.
        if (desc == null || resourceUri == null) {
            return null;
        }

        // One resource set holds all four resources of a session until disposeResources clears it.
        if (_resourceSet == null) {
            _resourceSet = new ResourceSetImpl();
        }

        Resource resource = null;
        InputStream stream = null;

        try {
            stream = AbstractMergeManager.openInputStream(desc);

            // The resource is created under _principalUri so that its factory is chosen from the
            // file type's extension, and is then moved to the contributor URI.
            resource = _resourceSet.createResource(_principalUri);

            resource.setURI(resourceUri);

            // The resource set's URI map may still hold an entry from before setURI, so it is
            // cleared to make later URI lookups search the resources list again.
            if (_resourceSet instanceof ResourceSetImpl) {
                if (((ResourceSetImpl) _resourceSet).getURIResourceMap() != null) {
                    ((ResourceSetImpl) _resourceSet).getURIResourceMap().clear();
                }
            }

            resource.load(stream, null);
        } catch (Exception ex) {
            // The message prefers the resource's own load diagnostics over the exception text.
            String errorMsg = extractErrorMessage(resource, ex, desc);

            String mesg =
                    ResourceManager.getInstance().formatMessage(
                            "ModelMergeManager.Error.LoadResource", //$NON-NLS-1$
                            new Object[] {desc.toString(), errorMsg});

            throw new Exception(mesg);
        } finally {

            // The input stream is closed whether or not loading succeeded; a close failure is
            // printed and not rethrown.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        return resource;
    }

    /**
     * Compare sessions never count as completed; in picker mode completion means a version was
     * picked, and otherwise the merge session must have zero unresolved conflicts.
     */
    public boolean isMergeCompleted() {
        if (!getSessionInfo().isMergeSession()) {
            return false;
        }

        if (isVersionPickerMode()) {

            if (getPickedVersion() != null) {
                return true;
            }

            return false;
        }

        // Outside picker mode this cast assumes doMerge built the session.
        MergeSession mergeSession = (MergeSession) getSession();

        if (mergeSession.getUnresolvedConflictCount() > 0) {
            return false;
        }

        return true;
    }

    /**
     * Saves the merged model.
     */

    public void saveMergedContributorAs(final IInputOutputDescriptor output)
            throws java.io.IOException {
        // For compare sessions this returns without writing anything.
        if (!getSessionInfo().isMergeSession()) {
            return;
        }

        if (!isMergeCompleted()) {
            // In picker mode _session can be null, so both counts fall back to 0 in the message,
            // e.g. "0 of 0" instead of "5 total, 2 unresolved".
            Integer total = new Integer(_session != null ? _session.getConflicts().size() : 0);
            Integer unres = new Integer(_session != null
                    ? ((MergeSession) _session).getUnresolvedConflictCount() : 0);

            String msg =
                    ResourceManager.getInstance().formatMessage(
                            "ModelMergeRootConflictNode.description.conflicts", //$NON-NLS-1$
                            new Object[] {total, unres});
            throw new IllegalStateException(msg);
        }

        // Picker mode copies the picked input file unchanged; otherwise the merged resource is
        // serialized with no save options.
        if (isVersionPickerMode()) {
            IInputOutputDescriptor source =
                    getSessionInfo().getDescriptor(getPickedVersion());

            // In picker mode the picked file is copied as it is to the output argument.
            AbstractMergeManager.copyInputToOutput(source, output);

        } else {

            OutputStream stream = AbstractMergeManager.openOutputStream(output);

            try {
                _mergedResource.save(stream, null);
            } finally {

                // The stream is closed even if save throws, and the save exception still
                // propagates.
                stream.close();
            }
        }
    }

    /**
     * Same checks and branches as saveMergedContributorAs, but the target is a file path wrapped
     * in a "String FilePath" descriptor.
     */
    public void saveMergedContributorCopy(String toPath)
            throws java.io.IOException {
        if (!getSessionInfo().isMergeSession()) {
            return;
        }

        if (!isMergeCompleted()) {
            Integer total = new Integer(_session != null ? _session.getConflicts().size() : 0);
            Integer unres = new Integer(_session != null
                    ? ((MergeSession) _session).getUnresolvedConflictCount() : 0);

            String msg =
                    ResourceManager.getInstance().formatMessage(
                            "ModelMergeRootConflictNode.description.conflicts", //$NON-NLS-1$
                            new Object[] {total, unres});
            throw new IllegalStateException(msg);
        }

        IInputOutputDescriptor copyDescriptor =
                new DefaultInputOutputDescriptor("String FilePath", //$NON-NLS-1$
                        toPath, toPath, toPath, null);

        if (isVersionPickerMode()) {
            IInputOutputDescriptor source =
                    getSessionInfo().getDescriptor(getPickedVersion());

            AbstractMergeManager.copyInputToOutput(source, copyDescriptor);

        } else {

            OutputStream stream = AbstractMergeManager.openOutputStream(copyDescriptor);

            try {
                _mergedResource.save(stream, null);
            } finally {

                stream.close();
            }
        }
    }

    /**
     * The base for differences is the ancestor in three-way mode and the older (right) resource in
     * two-way mode.
     */
    public Resource getBaseResource() {
        if (getSessionInfo().isThreeWay()) {
            return getAncestorResource();
        }

        return getRightResource();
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

    /**
     * Compare sessions report no merged resource even if the field is set.
     */
    public Resource getMergedResource() {
        if (getSessionInfo().isMergeSession()) {
            return _mergedResource;
        }

        return null;
    }

    /**
     * An unrecognized contributor throws instead of returning null.
     */
    public Resource getResource(ContributorType contributor) {
        if (contributor == ContributorType.LEFT) {
            return getLeftResource();
        } else if (contributor == ContributorType.RIGHT) {
            return getRightResource();
        } else if (contributor == ContributorType.ANCESTOR) {
            return getAncestorResource();
        } else if (contributor == ContributorType.MERGED) {
            return getMergedResource();
        }

        // This should never happen
        throw new IllegalStateException("Unknown resource"); //$NON-NLS-1$
    }

    /**
     * Matching is by reference, checking ancestor, left, right and then merged; merged is only
     * considered in merge sessions.
     */
    public ContributorType getResourceContributor(Resource resource) {
        if (resource == getAncestorResource()) {
            return ContributorType.ANCESTOR;
        } else if (resource == getLeftResource()) {
            return ContributorType.LEFT;
        } else if (resource == getRightResource()) {
            return ContributorType.RIGHT;
        } else if (getSessionInfo().isMergeSession() && resource == getMergedResource()) {
            return ContributorType.MERGED;
        }

        // This should never happen
        throw new IllegalStateException("Unknown resource"); //$NON-NLS-1$
    }

    /**
     * Throws IllegalStateException when the delta's contributor resource is not one of this
     * manager's resources.
     */
    public ContributorType getDeltaContributor(Delta delta) {
        Resource resource = delta.getContributor();
        return getResourceContributor(resource);
    }

    /**
     * Returns the first delta whose contributor matches, and throws IllegalStateException if there
     * is none.
     */
    public Delta getConflictDelta(Conflict conflict, ContributorType contributor) {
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
     * Two passes keep the original order within each group, putting LEFT deltas first, e.g. [R1,
     * L1, A1, L2] becomes [L1, L2, R1, A1].
     */
    public List sortDeltasByContributor(List deltas) {
        List sorted = new ArrayList();

        for (Iterator iter = deltas.iterator(); iter.hasNext();) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) == ContributorType.LEFT) {
                sorted.add(delta);
            }
        }

        for (Iterator iter = deltas.iterator(); iter.hasNext();) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) != ContributorType.LEFT) {
                sorted.add(delta);
            }
        }

        return sorted;
    }

    /**
     * Matches the same way as getConflictDelta but throws IllegalArgumentException when no delta
     * matches.
     */
    public Delta getDeltaForContributor(Conflict conflict, ContributorType contributor) {
        List deltas = conflict.getDeltas();
        for (Iterator iter = deltas.iterator(); iter.hasNext();) {
            Delta delta = (Delta) iter.next();
            if (getDeltaContributor(delta) == contributor) {
                return delta;
            }
        }

        throw new IllegalArgumentException(
                "Found no Delta in Conflict for requested Contributor"); //$NON-NLS-1$
    }

    /**
     * Returns the first accepted delta, or null while the conflict is unresolved.
     */
    public Delta getConflictResolutionDelta(Conflict conflict) {
        List deltas = conflict.getDeltas();
        for (Iterator deltaIter = deltas.iterator(); deltaIter.hasNext();) {
            Delta delta = (Delta) deltaIter.next();
            if (delta.isAccepted()) {
                return delta;
            }
        }

        return null;
    }

    protected IContentType getContentType() {
    	// The file type string stands in as the file name for content type lookup.
    	String fileName = getSessionInfo().getFileType();
    	IContentType type = null;
    	if (fileName != null) {
    		type = Platform.getContentTypeManager().findContentTypeFor(fileName);    		
    	}

    	// If no content type matches, the plugin's generic EMF content type is used, so
    	// createMergeSession and createCompareSession always get an id to work with.
    	return (type != null) ? type : 
    		Platform.getContentTypeManager().getContentType("com.ibm.xtools.comparemerge.emf.model.emfContentType"); //$NON-NLS-1$
    }

    /**
     * Returns whether differencing and merging should be based on runtime
     * types and features' names (<code>true</code>) or statically-defined
     * types and features' IDs (<code>false</code>).
     * 
     * @return Whether differencing and merging should be name-based
     */
    public final boolean useReflectiveTypesAndNames() {
        return useReflectiveTypesAndNames;
    }
    
    protected String extractErrorMessage(Resource resource, Exception ex,
            IInputOutputDescriptor desc) {
        // Priority order: first resource diagnostic, then localized message, then plain message,
        // then toString(), so the result is never null.
        String errorMsg;
        if (resource != null && !resource.getErrors().isEmpty()) {
            // resource loading error
            Resource.Diagnostic error = (Resource.Diagnostic) resource.getErrors().get(0);
            errorMsg = error.getMessage();
        } else if (ex.getLocalizedMessage() != null) {
            // exception
            errorMsg = ex.getLocalizedMessage();
        } else if (ex.getMessage() != null) {
            // another exception
            errorMsg = ex.getMessage();
        } else {
            // no explanation, last resort
            errorMsg = ex.toString();
        }
        return errorMsg;
    }

    /**
     * Root of the generated, non-workspace paths used by prepareResourceURIs.
     */
    protected static final String FAKE_PLATFORM_PATH = "/artificial_platform_uri/"; //$NON-NLS-1$

    /**
     * Shared counter that hands each new instance its _ordinal.
     */
    private static int _last_ordinal = 0;

    protected ResourceSet _resourceSet = null;

    /**
     * Holds a merge or a compare session depending on which do method ran; merge-only code casts
     * it to MergeSession.
     */
    private Session _session;

    /**
     * Unique per instance within the running JVM, so URIs from concurrent managers do not collide.
     */
    protected int _ordinal = _last_ordinal++;

    /**
     * Used only to pick the resource factory in openResource.
     */
    private URI _principalUri;

    private URI _ancestorUri;

    private Resource _ancestorResource;

    private URI _olderUri;

    /**
     * The older input is the RIGHT contributor.
     */
    private Resource _olderResource;

    private URI _newerUri;

    /**
     * The newer input is the LEFT contributor.
     */
    private Resource _newerResource;

    private URI _mergedUri;

    /**
     * Exists only during merges; doCompare sets it to null.
     */
    private Resource _mergedResource;

    private boolean useReflectiveTypesAndNames = false;

    {
        // Reads the flag once at construction from the plugin preferences and defaults to false
        // when no preferences are available.
        Preferences preferences =
                CompareMergeEmfModelPlugin.getDefault().getPluginPreferences();
        useReflectiveTypesAndNames =
                preferences != null
                        && preferences
                                .getBoolean("SHOW_DEFAULT_TAB_IN_CONTENT_VIEWER_PANE"); //$NON-NLS-1$
    }

}

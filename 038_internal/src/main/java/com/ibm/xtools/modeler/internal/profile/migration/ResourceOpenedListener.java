/*
 * Reacts to UML models opened from workspace files by checking their profile applications and
 * imported resources, and warns or offers migration through dialogs. A single listener instance is
 * built when the class loads; it starts listening and registers with the model-opened notifier,
 * and only the opened-model event does work. That handler defers everything to the UI thread,
 * where each profile application is sorted into one of three cases: unavailable, applied at a
 * newer version, or applied at an older version. Imported resources that cannot be found are
 * gathered first. Any not already reported as a missing profile are then listed in one resizable
 * warning dialog.
 */
package com.ibm.xtools.modeler.internal.profile.migration;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.validation.msl.internal.SelfReferencingHrefConstraint;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.core.internal.events.IManagedModelOpenedListener;
import com.ibm.xtools.msl.core.internal.events.ModelOpenedListener;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileApplicationOperations;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

public class ResourceOpenedListener implements IEventListener,
        IManagedModelOpenedListener {

    // Singleton instance
    private static ResourceOpenedListener INSTANCE = new ResourceOpenedListener();

    // the event listener
    private EventListener eventListener = new EventListener(this);

    // I18N Strings
    private static final String MODEL_W_UNAVAILABLE_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ModelWithUnavailableProfile"); //$NON-NLS-1$
    private static final String PROFILE_W_UNAVAILABLE_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ProfileWithUnavailableProfile"); //$NON-NLS-1$
    private static final String MODEL_W_NEWER_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ModelWithNewerProfile"); //$NON-NLS-1$
    private static final String PROFILE_W_NEWER_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ProfileWithNewerProfile"); //$NON-NLS-1$
    private static final String MODEL_W_OLDER_PROFILE_RO = ResourceManager
            .getI18NString("ProfileMigration.ModelWithOlderProfile.RO"); //$NON-NLS-1$
    private static final String PROFILE_W_OLDER_PROFILE_RO = ResourceManager
            .getI18NString("ProfileMigration.ProfileWithOlderProfile.RO"); //$NON-NLS-1$
    private static final String MODEL_W_OLDER_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ModelWithOlderProfile"); //$NON-NLS-1$
    private static final String PROFILE_W_OLDER_PROFILE = ResourceManager
            .getI18NString("ProfileMigration.ProfileWithOlderProfile"); //$NON-NLS-1$

    /**
     * Lazily filled with the UML Package class by the opened-model handler and then reused; a
     * concurrent first call may look it up twice, which stores the same Class.
     */
    static Class packageClass; /* cache */

    /**
     * Private so the only instance is the static one; construction both starts event delivery and
     * registers for managed model-opened callbacks, so merely loading the class activates the
     * listener.
     */
    private ResourceOpenedListener() {
        eventListener.startListening();
        ModelOpenedListener.getInstance().registerManagedListener(this);
    }

    public static ResourceOpenedListener getInstance() {
        return INSTANCE;
    }

    /**
     * Tests whether the uri is a self-referencing href.
     * 
     * @param uri
     *            The URI of a resource that has been identified as a missing resource
     * @return true if the URI is a self-referencing href.
     */
    public static boolean isSelfReferencingHRef(URI uri) {
        return SelfReferencingHrefConstraint.isSelfReferencingHRef(uri);
    }

    /**
     * Creates a message indicating that we have a self-referencing href.
     * 
     * @param uri
     *            The self-referencing uri of a resource
     * @return The message to display to the user.
     */
    public static String getSelfReferencingHRefMessage(URI uri) {
        return SelfReferencingHrefConstraint.getSelfReferencingHRefMessage(uri);
    }

    /**
     * Restricts the delivered events to the model-opened filter, which matches the one handler in
     * this class that does work.
     */
    public void addFilter() {
        eventListener.setFilter(EventListener.modelOpenedEventFilter);
    }

    public void handleModelClosedEvent(Notification event, Resource resource,
            EObject modelRoot) {
        // Nothing to do
    }

    public void handleModelOpenedEvent(final Notification event,
            final Resource resource) {
        // A null resource fails fast here rather than later inside the deferred runnable, where
        // the stack would no longer point at the caller.
        Assert.isNotNull(resource);

        // Resources with no workspace file are ignored entirely, so neither profile checks nor
        // missing-import warnings happen for them.
        final IFile resourceFile = EObjectResourceUtil.getFile(resource);
        if (resourceFile != null) {
            // Check the root element
            final EObject rootElement = ResourceUtil.getFirstRoot(resource);
            // Reads the static cache once into a local so the check and the use see the same value
            // even if another thread fills the field meanwhile.
            Class packageClassLocal = packageClass;
            if (packageClassLocal == null) {
                try {
                    packageClassLocal = Class
                            .forName("org.eclipse.uml2.Package"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    // A missing UML Package class is rethrown as an error rather than a checked
                    // exception, since the handler signature cannot declare it and nothing here
                    // can proceed without it.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                packageClass = packageClassLocal;
            }
            // Only roots that are UML packages are checked; a null or non-package first root makes
            // isInstance false and the handler does nothing.
            if (packageClassLocal.isInstance(rootElement)) {
                // Start the process
                Display.getDefault().asyncExec(new Runnable() {
                    // Runs later on the UI thread; the dialog helpers call Display.getCurrent(),
                    // which returns null off that thread, so this deferral is what lets them find
                    // a shell.
                    public void run() {

                        /*
                         * Referenced models that cannot be loaded. Resources of profiles that
                         * are reported as unavailable below are removed from this collection so
                         * they are not reported twice.
                         */
                        Collection unavailableModels = checkUnavailableReferencedModel(resource);

                        // The cast holds because the isInstance check above ran on this same root
                        // object before the runnable was queued.
                        Package rootPackage = (Package) rootElement;
                        // Check all profile applications
                        Iterator it = ProfileApplicationOperations
                                .getAllProfileApplications(rootPackage)
                                .iterator();
                        while (it.hasNext()) {
                            ProfileApplication profileApp = (ProfileApplication) it
                                    .next();
                            InternalEObject eObj = (InternalEObject) profileApp
                                    .getImportedProfile();
                            Package containerPackage = (Package) profileApp
                                    .eContainer();
                            // A profile application with no imported profile at all is reported as
                            // unavailable, with no name to pass.
                            if (eObj == null) { // No proxy URL
                                processUnavailableProfile(containerPackage,
                                    null);
                            } else { // eObj is the proxy
                                // Resolving the proxy may load the profile's resource; a null
                                // result means it could not be resolved and the profile is treated
                                // as unavailable.
                                Profile profile = (Profile) ProxyUtil
                                    .resolve(eObj);

                                if (profile == null) {
                                    processUnavailableProfile(containerPackage,
                                        EObjectUtil.getName(eObj));

                                    // The profile has already been reported,
                                    // so don't report its resource again
                                    URI profileURI = eObj.eProxyURI()
                                        .trimFragment();
                                    // Looks up the profile's resource without loading it (false),
                                    // so only a resource the set already holds can be taken out of
                                    // the missing-import list; that prevents a second report of
                                    // the same file.
                                    Resource r = ResourceUtil.getResourceSet()
                                        .getResource(profileURI, false);
                                    if (r != null) {
                                        unavailableModels.remove(r);
                                    }

                                } else {
                                    try {
                                        // Check the latest version applied
                                        AppliedVersionExtractor vsExtractor = new AppliedVersionExtractor(
                                            containerPackage, profile);
                                        // Compares the applied version with the profile's latest.
                                        // For example, applied 3 and latest 2 gives the
                                        // newer-version warning; applied 1 and latest 2 gives the
                                        // older-version path; equal versions need nothing.
                                        if (vsExtractor.getAppliedVersion() > vsExtractor
                                            .getLastVersion()) {
                                            processNewerVersion(rootPackage,
                                                profile);
                                        } else if (vsExtractor
                                            .getAppliedVersion() < vsExtractor
                                            .getLastVersion()) {
                                            processOlderVersion(resourceFile,
                                                rootPackage, containerPackage,
                                                profile);
                                        }
                                    } catch (Exception exc) {
                                        // Any failure while reading versions or migrating one
                                        // profile application is logged and traced, and the loop
                                        // moves on to the next application instead of aborting the
                                        // whole check.
                                        String methodName = "handleModelOpenedEvent()"; //$NON-NLS-1$
                                        Log
                                            .error(
                                                ModelerPlugin.getInstance(),
                                                5,
                                                ProfileMigrationUtil.ERROR_MIGRATION,
                                                exc);
                                        Trace
                                            .catching(
                                                ModelerPlugin.getInstance(),
                                                ModelerDebugOptions.EXCEPTIONS_CATCHING,
                                                getClass(), methodName, exc);
                                    }
                                }
                            }
                        }

                        // Warn about the remaining unavailable referenced models
                        if (!unavailableModels.isEmpty()) {
                            // Shown after all profile dialogs, and only for imports still in the
                            // list once unresolved profiles' resources have been removed.
                            raiseUnavailableReferencedModelWarning(
                                resource, unavailableModels);
                        }
                    }
                });
            }

        }
    }

    public void handleModelDirtiedEvent(Notification event, Resource resource) {
        // Nothing to do
    }

    public void handleModelSavedEvent(Notification event, Resource resource) {
        // Nothing to do
    }

    public void handleModelImportEvent(Notification event, Resource resource) {
        // Nothing to do
    }

    public void handleModelExportEvent(Notification event, Resource resource) {
        // Nothing to do
    }

    public void handleElementCreatedEvent(Notification event, EObject owner,
            EObject newElement) {
        // Nothing to do
    }

    public void handleElementDeletedEvent(Notification event, EObject owner,
            EObject oldElement) {
        // Nothing to do
    }

    public void handleElementModifiedEvent(Notification notification,
            EObject elementModified) {
        // Nothing to do
    }

    public void handleUndoIntervalClosedEvent(Notification event,
            MUndoInterval undoInterval) {
        // Nothing to do
    }

    public void handleUndoIntervalsFlushedEvent(Notification event,
            MUndoInterval undoInterval) {
        // Nothing to do
    }

    /**
     * Process unavailable profile
     * 
     * @param rootPackage
     * @param profileName
     */
    private void processUnavailableProfile(Package rootPackage,
            String profileName) {
        // Prefers the display's active shell and falls back to the workbench window's shell, which
        // assumes a workbench window is active when no shell is.
        Shell shell = Display.getCurrent().getActiveShell();
        if (shell == null) {
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getShell();
        }
        MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
        dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
        // The message template depends on whether the package holding the profile application is
        // itself a profile; both templates receive only that package's display name as argument.
        if (rootPackage instanceof Profile) {
            if (null == profileName || 0 == profileName.length()) {
                dlg.setMessage(MessageFormat.format(PROFILE_W_UNAVAILABLE_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(rootPackage)}));
            } else {
                dlg.setMessage(MessageFormat.format(PROFILE_W_UNAVAILABLE_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(rootPackage)}));
            }
        } else {
            if (null == profileName || 0 == profileName.length()) {
                dlg.setMessage(MessageFormat.format(MODEL_W_UNAVAILABLE_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(rootPackage)}));
            } else {
                dlg.setMessage(MessageFormat.format(MODEL_W_UNAVAILABLE_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(rootPackage)}));
            }
        }
        dlg.open();
    }

    /**
     * Process newer profile version
     * 
     * @param rootPackage
     * @param profile
     */
    private void processNewerVersion(Package rootPackage, Profile profile) {
        // Same shell lookup as the other dialogs; it relies on running on the UI thread through
        // the deferred runnable.
        Shell shell = Display.getCurrent().getActiveShell();
        if (shell == null) {
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getShell();
        }
        MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
        dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
        // Both templates take the profile's display name as argument 0 and the root package's
        // display name as argument 1.
        if (rootPackage instanceof Profile) {
            dlg.setMessage(MessageFormat.format(PROFILE_W_NEWER_PROFILE, new Object[] {NamedElementOperations
                .getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage)}));
        } else {
            dlg.setMessage(MessageFormat.format(MODEL_W_NEWER_PROFILE, new Object[] {NamedElementOperations
                .getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage)}));
        }
        dlg.open();
    }

    /**
     * Process older profile version, offering migration if the file is writable
     * 
     * @param resourceFile
     * @param rootPackage
     * @param containerPackage
     * @param profile
     */
    private void processOlderVersion(IFile resourceFile, Package rootPackage,
            Package containerPackage, Profile profile) {
        // A read-only file cannot be migrated, so the user gets an informational warning only;
        // otherwise a yes/no question decides whether migration runs.
        if (resourceFile.isReadOnly()) {
            Shell shell = Display.getCurrent().getActiveShell();
            if (shell == null) {
                shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getShell();
            }
            MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
            dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
            if (rootPackage instanceof Profile) {
                dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE_RO, new Object[] {NamedElementOperations
                    .getDisplayName(profile),
                    NamedElementOperations.getDisplayName(rootPackage)}));
            } else {
                dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE_RO, new Object[] {NamedElementOperations
                    .getDisplayName(profile),
                    NamedElementOperations.getDisplayName(rootPackage)}));
            }
            dlg.open();
        } else {
            Shell shell = Display.getCurrent().getActiveShell();
            if (shell == null) {
                shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getShell();
            }
            MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.YES | SWT.NO
                    | SWT.ICON_QUESTION);
            dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
            if (rootPackage instanceof Profile) {
                dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(profile),
                    NamedElementOperations.getDisplayName(rootPackage)}));
            } else {
                dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE, new Object[] {NamedElementOperations
                    .getDisplayName(profile),
                    NamedElementOperations.getDisplayName(rootPackage)}));
            }
            // Migration runs only on an explicit Yes; No or closing the dialog leaves the model
            // unchanged.
            if (dlg.open() == SWT.YES) {
                // Passes both the root package and the package that owns the application, which
                // may differ when profiles are applied to nested packages.
                ProfileMigrationUtil.migrateProfileApplication(rootPackage,
                    containerPackage, profile);
            }
        }
    }

    /**
     * Collects the imported resources of the given resource that are not available.
     * 
     * @param myResource
     */
    private Collection checkUnavailableReferencedModel(Resource myResource) {
        // Each entry in the returned import collection is treated as a Resource; the result keeps
        // their order and may be empty, in which case no warning is raised later.
        Collection imports = ResourceUtil.getImports(myResource);
        ArrayList unavailableResources = new ArrayList();
        Iterator it = imports.iterator();
        while (it.hasNext()) {
            Resource importResource = (Resource) it.next();
            // The availability test uses the opened resource's own set, so its package registry
            // and URI converter decide what counts as found.
            ResourceSet resourceSet = myResource.getResourceSet();
            if (!isResourceAvailable(importResource, resourceSet)) {
                unavailableResources.add(importResource);
            }
        }

        return unavailableResources;
    }

    /**
     * Checks whether the imported resource is loaded, registered as a package, or can be
     * opened through the resource set's URI converter.
     * 
     * @param importResource
     * @param resourceSet
     * @return true if the resource is available
     */
    private boolean isResourceAvailable(Resource importResource,
            ResourceSet resourceSet) {

        // Starts as available so the two early returns report true, and only a failed open below
        // changes it.
        boolean available = true;

        // A loaded resource is available without touching storage, which avoids reopening files
        // already in memory.
        if (importResource.isLoaded())
            return available;

        // check the registered Package URI's.
        if (resourceSet.getPackageRegistry().containsKey(
            importResource.getURI().toString()))
            return available;

        // check whether the URI can be opened
        InputStream stream = null;
        try {
            // Opening a stream is the availability probe; only an IOException marks the resource
            // missing, and any other runtime exception propagates to the caller.
            stream = resourceSet.getURIConverter().createInputStream(
                importResource.getURI());
        } catch (IOException e) {
            available = false;
        } finally {
            // The probe stream is closed at once since only its creation matters; a failure to
            // close does not change the answer.
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return available;
    }

    /**
     * Helper method to resolve path for error messages
     * <p>
     * This method first attempts to normalize the URI listed in the Resource's getURI data set.
     * <p>
     * 
     * @param resource
     * @return the path to the resource in the workbench or the local file system.
     */
    public static String getMissingFilePathFromURI(Resource resource) {

        // Three outcomes are possible: null means the resource should not be reported, an empty
        // string means the URI could not be normalised, and anything else is a displayable path or
        // message.
        String filepath = null;
        URI uri = resource.getURI();

        // we do not want to notify for vizref resources.
        if ("vizref".equals(uri.scheme())) //$NON-NLS-1$
            filepath = null;

        else if (isSelfReferencingHRef(uri)) {
            // For a self-referencing href the result is a message rather than a path, taken from
            // the validation constraint.
            filepath = getSelfReferencingHRefMessage(uri);
        }

        /* normalize the resource's URI to get the correct URI. */
        else {
            // Normalisation goes through the shared resource set's URI converter, so URI mappings
            // registered there are applied before the path is built.
            URI normalized = ResourceUtil.getResourceSet().getURIConverter()
                    .normalize(uri);

            /*
             * normalize may return null.
             */
            if (normalized != null) {
                // File URIs become a plain file-system path.
                if (normalized.isFile())
                    filepath = normalized.toFileString();

                else if ("platform".equals(normalized.scheme())) //$NON-NLS-1$
                {
                    String[] segments = normalized.segments();
                    // For example platform:/resource/Proj/models/a.emx has segments resource,
                    // Proj, models and a.emx; the decoded path minus its first segment is
                    // Proj/models/a.emx, appended to the workspace root location. A platform URI
                    // with three or more segments whose first is not resource leaves the result
                    // null.
                    if (segments.length > 2) {
                        if ("resource".equals(segments[0])) //$NON-NLS-1$
                        {
                            IWorkspace workspace = ResourcesPlugin
                                    .getWorkspace();
                            if (workspace != null) {
                                IWorkspaceRoot root = workspace.getRoot();
                                if (root != null) {
                                    IPath path = new Path(URI
                                            .decode(normalized.path()))
                                            .removeFirstSegments(1);
                                    // This yields a file-system path even when the project lies
                                    // outside the workspace root directory, since only the root's
                                    // own location is used.
                                    path = root.getLocation().append(path);
                                    filepath = path.toOSString();
                                }
                            }
                        }
                    } else
                        filepath = URI.decode(normalized.toString());
                }

                else
                    filepath = URI.decode(normalized.toString());
            } else
                filepath = ""; //$NON-NLS-1$

        }

        return filepath;
    }

    /**
     * Warns the user about referenced models that could not be found.
     */
    private void raiseUnavailableReferencedModelWarning(Resource model,
            Collection unavailableModelsList) {

        // Must run on the UI thread, which the deferred runnable ensures, or the current display
        // is null.
        Shell shell = Display.getCurrent().getActiveShell();

        if (shell == null)
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getShell();
        String modelOpened = new String();
        IResource modelFile = EObjectResourceUtil.getFile(model);
        // The opened model's location is inserted into the message; without a workspace file it
        // stays empty and the message reads without a path.
        if (modelFile != null)
            modelOpened = modelFile.getLocation().toOSString();

        String missingmodels = new String();

        // Several self-referencing hrefs would produce the same message, so only the first is
        // listed.
        boolean reportedSelfReferencingHref = false;

        Iterator it = unavailableModelsList.iterator();
        while (it.hasNext()) {
            Resource resource = (Resource) it.next();

            String missing = ""; //$NON-NLS-1$

            if (isSelfReferencingHRef(resource.getURI())) {

                /*
                 * Report the first self-referencing href error only.
                 */
                if (reportedSelfReferencingHref)
                    continue;

                reportedSelfReferencingHref = true;
                missing = getSelfReferencingHRefMessage(resource.getURI());
            } else {
                // The resource utility's file path is preferred; only when it is null or empty
                // does the URI-based fallback run, and a null from that fallback drops the entry.
                missing = ResourceUtil.getFilePath(resource);
                if (missing == null || missing.length() == 0) {
                    missing = getMissingFilePathFromURI(resource);

                    if (missing == null)
                        continue;
                }
            }
            // Entries are appended one per line; an empty-string path from an unnormalisable URI
            // still adds a blank line.
            missingmodels = new StringBuffer(String.valueOf(missingmodels))
                    .append(missing).append(StringStatics.PLATFORM_NEWLINE)
                    .toString();
        }

        // No dialog appears when every entry was skipped, for example when all were vizref
        // resources or repeated self-referencing hrefs.
        if (!missingmodels.equals("")) { //$NON-NLS-1$

            // The message is part one, the model location, part two, a blank line, then the list;
            // OK is the only button and the default.
            MessageDialog dialog = new MessageDialog(shell,
                    ResourceManager
                            .getI18NString("Referenced.model.unavailable.title"), null, //$NON-NLS-1$
                    new StringBuffer(String.valueOf(ResourceManager
                            .getI18NString("Referenced.model.unavailable.message.part1"))) // $NON-NLS-1$
                            .append(modelOpened)
                            .append(
                                ResourceManager
                                        .getI18NString("Referenced.model.unavailable.message.part2"))//$NON-NLS-1$
                            .append(StringStatics.PLATFORM_NEWLINE)
                            .append(StringStatics.PLATFORM_NEWLINE)
                            .append(missingmodels).toString(),
                    MessageDialog.WARNING, new String[] {IDialogConstants.OK_LABEL}, 0) {
                protected int getShellStyle() {
                    // Adds resize, maximise and minimise to the default style so a long list of
                    // missing files can be enlarged.
                    return super.getShellStyle() | SWT.RESIZE | SWT.MAX | SWT.MIN;
                }
            };

            dialog.open();
        }
    }

    /* (non-Javadoc)
     * remove the listener
     */
    public void pause() {
        // Stops event delivery through the same listener object that resume restarts; a paused
        // listener misses model-opened events until resumed.
        eventListener.stopListening();
    }

    /* (non-Javadoc)
     * add the listener.
     */
    public void resume() {
        // Restarts delivery; events raised while paused are not replayed by this class.
        eventListener.startListening();
    }

}

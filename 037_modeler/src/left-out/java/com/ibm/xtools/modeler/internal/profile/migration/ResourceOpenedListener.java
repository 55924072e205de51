/*
 * Watches for models being opened and, for each file-backed resource whose first root is a UML
 * package, checks the profiles applied in it, warning about profiles that cannot be loaded,
 * profiles newer than the installed one and imported resources whose files are gone, and offering
 * to migrate applications of older profile versions. The single instance is created when the class
 * loads; its constructor starts the shared EventListener and registers with the model-opened
 * listener, so events arrive without further setup. handleModelOpenedEvent only filters, then
 * defers the checks and dialogs to the UI thread. pause and resume switch delivery on and off
 * through the same EventListener.
 */
package com.ibm.xtools.modeler.internal.profile.migration;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

public class ResourceOpenedListener implements IEventListener, IManagedModelOpenedListener {
	/**
	 * Created eagerly, so loading this class is enough to start listening and register for
	 * model-opened events.
	 */
	private static ResourceOpenedListener INSTANCE = new ResourceOpenedListener();
	 
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor calls startListening on it.
	 */
	private EventListener eventListener = new EventListener(this);
	/**
	 * Message patterns used by the dialogs: PROFILE_W_* when the package being reported is itself
	 * a Profile, MODEL_W_* otherwise, and the RO pair when the model file is read-only. The
	 * unavailable patterns take one argument (the package display name); the others take the
	 * profile name first and the package name second.
	 */
	private static final String MODEL_W_UNAVAILABLE_PROFILE = ResourceManager.getI18NString("ProfileMigration.ModelWithUnavailableProfile"); //$NON-NLS-1$
	private static final String PROFILE_W_UNAVAILABLE_PROFILE = ResourceManager.getI18NString("ProfileMigration.ProfileWithUnavailableProfile"); //$NON-NLS-1$
	private static final String MODEL_W_NEWER_PROFILE = ResourceManager.getI18NString("ProfileMigration.ModelWithNewerProfile"); //$NON-NLS-1$
	private static final String PROFILE_W_NEWER_PROFILE = ResourceManager.getI18NString("ProfileMigration.ProfileWithNewerProfile"); //$NON-NLS-1$
	private static final String MODEL_W_OLDER_PROFILE_RO = ResourceManager.getI18NString("ProfileMigration.ModelWithOlderProfile.RO"); //$NON-NLS-1$ 
	private static final String PROFILE_W_OLDER_PROFILE_RO = ResourceManager.getI18NString("ProfileMigration.ProfileWithOlderProfile.RO"); //$NON-NLS-1$
	private static final String MODEL_W_OLDER_PROFILE = ResourceManager.getI18NString("ProfileMigration.ModelWithOlderProfile"); //$NON-NLS-1$
	private static final String PROFILE_W_OLDER_PROFILE = ResourceManager.getI18NString("ProfileMigration.ProfileWithOlderProfile"); //$NON-NLS-1$
		
	/**
	 * Caches the Class for org.eclipse.uml2.Package, looked up by name on first use in
	 * handleModelOpenedEvent so that Class.forName runs once and the result is shared by all
	 * instances.
	 */
	static Class packageClass;

	/**
	 * Returns the singleton instance.
	 * 
	 * @return the singleton instance.
	 */
	public static ResourceOpenedListener getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Constructor is private as callers must use {@link #getInstance()}
	 */
	private ResourceOpenedListener() {
		eventListener.startListening();
		ModelOpenedListener.getInstance().registerManagedListener(this);
	}
	
	public void addFilter() {
		// Restricts the events delivered to this listener to the model-opened filter.
		eventListener.setFilter(EventListener.modelOpenedEventFilter);
	}
	public void handleModelClosedEvent(Notification message,
			Resource resource, EObject modelRoot) {
		// Nothing to do	
	}
	/**
	 * Only resources that map to a workspace file are checked; others are ignored without any
	 * message.
	 */
	public void handleModelOpenedEvent(Notification message, Resource resource) {
		Assert.isNotNull(resource);
		IFile resourceFile = EObjectResourceUtil.getFile(resource);
		if (resourceFile != null) {  
			final EObject rootElement = ResourceUtil.getFirstRoot(resource);
			
			Class packageType = packageClass;
			if (packageType == null) {
				try {
					packageType = Class.forName("org.eclipse.uml2.Package");
				} catch (ClassNotFoundException e) {
					// A missing UML2 Package class is rethrown as an Error, so the failure is not
					// treated as a recoverable checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				packageClass = packageType;
			}
			// Roots that are not UML packages, including a null first root, skip all profile
			// checks.
			if (packageType.isInstance(rootElement)) {

			
		
			// The checks open modal dialogs and later call Display.getCurrent, which returns null
			// off the UI thread, so they must run there; asyncExec also lets the event handler
			// return immediately.
			Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						// Computed before the loop so that a missing resource that is also a
						// profile's resource can be dropped here and reported only once, by the
						// profile dialog.
						Collection unavailableModels = checkUnavailableReferencedModel(resource);
						org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package)rootElement;
						for (Iterator iter = ProfileApplicationOperations.getAllProfileApplications(rootPackage).iterator(); iter.hasNext();){
							ProfileApplication profileApp = (ProfileApplication)iter.next();
							InternalEObject eObj = ((InternalEObject)profileApp.getImportedProfile());
							// The owner of the application may be a nested package rather than the
							// root; messages for unavailable profiles and the migration both use
							// this owner.
							org.eclipse.uml2.Package containerPackage = (org.eclipse.uml2.Package)profileApp.eContainer();
							// No imported profile at all gives the unnamed unavailable-profile
							// message.
							if (eObj == null) {
								processUnavailableProfile(containerPackage, null);
							} else {
								// A profile that cannot be resolved comes back as null; this is
								// reported with the proxy's name.
								Profile profile = (Profile)ProxyUtil.resolve(eObj);
								if (profile == null) {
									processUnavailableProfile(containerPackage, EObjectUtil.getName(eObj));
									// The fragment is trimmed so the URI identifies the profile's
									// resource, which is then removed from the missing-imports
									// list if the resource set already holds it.
									URI profileURI = eObj.eProxyURI().trimFragment();
									Resource r = ResourceUtil.getResourceSet().getResource(profileURI, false);
									if(r != null){
										unavailableModels.remove(r);
									}
								}
								else {
									try {
										AppliedVersionExtractor vsExtractor = new AppliedVersionExtractor(containerPackage, profile);
										// Compares the version recorded in the application with
										// the profile's latest: applied 3 against last 2 warns
										// about a newer profile, applied 1 against last 2 offers
										// migration, and equal versions do nothing.
										if( vsExtractor.getAppliedVersion() > vsExtractor.getLastVersion()) {
											processNewerVersion(rootPackage, profile);
										} 
										else if( vsExtractor.getAppliedVersion() < vsExtractor.getLastVersion()){
											processOlderVersion(resourceFile, rootPackage, containerPackage, profile);
										}
									}
									catch (Exception exc) {
										// A failure for one profile application is logged and
										// traced, and the loop carries on with the next
										// application.
										String methodName = "handleModelOpenedEvent()"; //$NON-NLS-1$
										Log.error(ModelerPlugin.getInstance(), 5, ProfileMigrationUtil.ERROR_MIGRATION, exc);
										Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), methodName, exc);
									}
								}
							}
						}
						// The referenced-model warning appears only after all profile dialogs, and
						// only if some missing import was not already reported as a profile
						// resource.
						if(!unavailableModels.isEmpty()){						
							raiseUnavailableReferencedModelWarning(resource,unavailableModels);
						}
					}
				}
			);
		}
	}
	}
	public void handleModelDirtiedEvent(Notification message, Resource resource) {
		// Nothing to do
	}

	public void handleModelSavedEvent(Notification message, Resource resource) {
		// Nothing to do
	}
	
	public void handleModelImportEvent(Notification message, Resource resource) {
		// Nothing to do
	}

	public void handleModelExportEvent(Notification message, Resource resource) {
		// Nothing to do
	}

	public void handleElementCreatedEvent(Notification message, EObject owner, EObject newElement) {
		// Nothing to do
	}

	public void handleElementDeletedEvent(Notification message, EObject owner, EObject oldElement) {
		// Nothing to do
	}

	public void handleElementModifiedEvent(Notification message, EObject element) {
		// Nothing to do
	}

	public void handleUndoIntervalClosedEvent(Notification message, MUndoInterval undoInterval) {
		// Nothing to do
	}

	public void handleUndoIntervalsFlushedEvent(Notification message, MUndoInterval undoInterval) {
		// Nothing to do
	}
	
	private void processUnavailableProfile(org.eclipse.uml2.Package rootPackage, String profileName) {
		// Falls back to the active workbench window's shell when the display has no active shell,
		// for example while no window has focus.
		Shell shell = Display.getCurrent().getActiveShell();
		if(shell == null){
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.ICON_WARNING| SWT.OK); 
		dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
		// With a non-empty profile name, the two-argument newer-profile patterns are used, with
		// the name first and the package second; an empty or null name uses the one-argument
		// unavailable patterns.
		if(rootPackage instanceof Profile) {
			if (profileName == null || profileName.length() == 0) {
				dlg.setMessage(MessageFormat.format(PROFILE_W_UNAVAILABLE_PROFILE, new Object[] { NamedElementOperations.getDisplayName(rootPackage) }));				
			}
			else {
				dlg.setMessage(MessageFormat.format(PROFILE_W_NEWER_PROFILE, new Object[] {profileName, NamedElementOperations.getDisplayName(rootPackage) }));
			}
		}
		else {
			if (profileName == null || profileName.length() == 0) {
				dlg.setMessage(MessageFormat.format(MODEL_W_UNAVAILABLE_PROFILE, new Object[] { NamedElementOperations.getDisplayName(rootPackage) }));				
			}
			else {
				dlg.setMessage(MessageFormat.format(MODEL_W_NEWER_PROFILE, new Object[] { profileName, NamedElementOperations.getDisplayName(rootPackage) }));
			}
		}
		// open blocks until the user dismisses the box, so several problems in one model are shown
		// one dialog after another.
		dlg.open();
	}
	
	private void processNewerVersion(org.eclipse.uml2.Package rootPackage, Profile profile) {
		Shell shell = Display.getCurrent().getActiveShell();
		if(shell == null){
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.ICON_WARNING| SWT.OK); 
		dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
		if(rootPackage instanceof Profile) {
			dlg.setMessage(MessageFormat.format(PROFILE_W_NEWER_PROFILE, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
		}
		else {
			dlg.setMessage(MessageFormat.format(MODEL_W_NEWER_PROFILE, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
		}
		dlg.open();		
	}
	
	private void processOlderVersion( IFile resourceFile, org.eclipse.uml2.Package rootPackage, org.eclipse.uml2.Package containerPackage, Profile profile) {
		// A read-only model can't be changed, so the user only gets an OK warning; a writable one
		// gets a yes/no question instead.
		if(resourceFile.isReadOnly()){
			Shell shell = Display.getCurrent().getActiveShell();
			if(shell == null){
				shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			}
			MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.ICON_WARNING| SWT.OK); 
			dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
			if(rootPackage instanceof Profile) {
				dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE_RO, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
			}
			else {
				dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE_RO, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
			}
			dlg.open();	
		}
		else {
			Shell shell = Display.getCurrent().getActiveShell();
			if(shell == null){
				shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			}
			MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.ICON_QUESTION | SWT.YES| SWT.NO); 
			dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
			if(rootPackage instanceof Profile) {
				dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
			}
			else {
				dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE, new Object[] {NamedElementOperations.getDisplayName(profile), NamedElementOperations.getDisplayName(rootPackage) }));
			}
			int result = dlg.open();		
			// Only an explicit Yes migrates the application; any other answer leaves the model
			// unchanged.
			if(result == SWT.YES){
				ProfileMigrationUtil.migrateProfileApplication( rootPackage, containerPackage, profile);
			}
		}
	}
	
	
	 
	/**
	 * Returns the resources imported by the given resource whose workspace files are missing; an
	 * empty list means every import with a file was found.
	 */
	private Collection checkUnavailableReferencedModel(Resource myResource) {
		
		Collection imports = ResourceUtil.getImports(myResource);
		ArrayList unavailableResources = new ArrayList();
		Iterator iterator = imports.iterator();
		while (iterator.hasNext()) {
			Resource importResource = (Resource) iterator.next();
			IResource file = EObjectResourceUtil.getFile(importResource);
			// Imports that don't map to a workspace file are never reported.
			if (file != null && !file.exists()) {
				//Resource exists check, in case another project has been imported into workspace with same resource resides
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				// A second lookup by full path guards against the resource being present under the
				// same path after another project was imported.
				IResource memberResource = workspaceRoot.findMember(file.getFullPath());
				if (memberResource==null){
				unavailableResources.add(importResource);
			}
		}

		}
		return unavailableResources;
	}
	
	private void raiseUnavailableReferencedModelWarning(Resource model, Collection unavailableModelsList) {
		Shell shell = Display.getCurrent().getActiveShell();
		if(shell == null){
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		
		// Left empty when the model has no workspace file, so the message then shows no path.
		String modelOpened = new String();
		IResource modelFile = (IResource)EObjectResourceUtil.getFile(model);
		if(modelFile != null) {
			modelOpened = modelFile.getLocation().toOSString();			
		}
		
		String missingmodels = new String();
		Iterator iterator = unavailableModelsList.iterator();
		
		while (iterator.hasNext()) {
			Resource resource = (Resource) iterator.next();			
			IResource file = EObjectResourceUtil.getFile(resource);
			if (file != null) {
				// Builds one path per line; resources without a file are skipped, so the list can
				// be shorter than the collection.
				missingmodels = missingmodels+file.getLocation().toOSString()+StringStatics.PLATFORM_NEWLINE;
			}
		}
		
		// The message is laid out as part1, the opened model's path, part2, a blank line, then the
		// list of missing file paths.
		MessageDialog.openWarning(
				shell, 
				ResourceManager.getI18NString("Referenced.model.unavailable.title"),    //$NON-NLS-1$
				ResourceManager.getI18NString("Referenced.model.unavailable.message.part1")+		//$NON-NLS-1$
				modelOpened+
				ResourceManager.getI18NString("Referenced.model.unavailable.message.part2")+StringStatics.PLATFORM_NEWLINE+StringStatics.PLATFORM_NEWLINE+		//$NON-NLS-1$
				missingmodels
		);
	}
	
	/**
	 * Pause sending of events from the EventManager to this listener. The EventManager itself
	 * will continue to listen and collect events.
	 */
	public void pause() {
		// Stops delivery to this listener until resume is called; events that arrive during the
		// pause are not replayed here.
		eventListener.stopListening();
	}

	/**
	 * Resume sending of events from the EventManager to this listener.
	 */
	public void resume() {
		eventListener.startListening();
	}

}

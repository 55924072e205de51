/*
 * Checks UML models when they open and warns about problems with the profiles they apply and the
 * models they import. A singleton registers itself for model events when it is built, but only
 * handleModelOpenedEvent does work. For a workspace file whose first root is a UML package, that
 * method posts a task to the UI thread. The task checks each profile application and reports a
 * profile that is missing, newer than the installed one, or older and open to migration. It then
 * lists imported models that cannot be found, leaving out the ones that belong to missing
 * profiles.
 */
package com.ibm.xtools.modeler.internal.profile.migration;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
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
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

public class ResourceOpenedListener
	implements IEventListener, IManagedModelOpenedListener
{
	/**
	 * Built eagerly, so loading this class already starts listening and registers with
	 * ModelOpenedListener through the private constructor.
	 */
	private static ResourceOpenedListener INSTANCE = new ResourceOpenedListener();

	/**
	 * Wraps this object as the event target; pause, resume and addFilter all act on it.
	 */
	private EventListener eventListener;

	/**
	 * Message patterns for the warning dialogs. The MODEL_ variants are used when the package is
	 * not a Profile and the PROFILE_ variants when it is. The call sites format the unavailable
	 * patterns with the package display name only, and the others with the profile name followed
	 * by the package display name.
	 */
	private static final String MODEL_W_UNAVAILABLE_PROFILE = ResourceManager
		.getI18NString("ProfileMigration.ModelWithUnavailableProfile");//$NON-NLS-1$
	
	private static final String PROFILE_W_UNAVAILABLE_PROFILE = ResourceManager
	.getI18NString("ProfileMigration.ProfileWithUnavailableProfile");//$NON-NLS-1$
	
	private static final String MODEL_W_NEWER_PROFILE = ResourceManager
		.getI18NString("ProfileMigration.ModelWithNewerProfile");//$NON-NLS-1$
	
	private static final String PROFILE_W_NEWER_PROFILE = ResourceManager
	.getI18NString("ProfileMigration.ProfileWithNewerProfile");//$NON-NLS-1$

	/**
	 * The RO variants are used when the model file is read-only, so no migration can be offered.
	 */
	private static final String MODEL_W_OLDER_PROFILE_RO = ResourceManager
	.getI18NString("ProfileMigration.ModelWithOlderProfile.RO");//$NON-NLS-1$

	private static final String PROFILE_W_OLDER_PROFILE_RO = ResourceManager
	.getI18NString("ProfileMigration.ProfileWithOlderProfile.RO");//$NON-NLS-1$
	
	private static final String MODEL_W_OLDER_PROFILE = ResourceManager
	.getI18NString("ProfileMigration.ModelWithOlderProfile");//$NON-NLS-1$
	
	private static final String PROFILE_W_OLDER_PROFILE = ResourceManager
	.getI18NString("ProfileMigration.ProfileWithOlderProfile");//$NON-NLS-1$
	

	/**
	 * Starts listening right away and also registers as a managed model-opened listener, so events
	 * can arrive as soon as INSTANCE is assigned.
	 */
	private ResourceOpenedListener() {
		eventListener = new EventListener(this);
		eventListener.startListening();
		ModelOpenedListener.getInstance().registerManagedListener(this);
	}

	public static ResourceOpenedListener getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Limits delivered events to the model-opened filter that EventListener defines; the other
	 * handlers do nothing in any case.
	 */
	public void addFilter() {
		eventListener.setFilter(EventListener.modelOpenedEventFilter);
	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelClosedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource, org.eclipse.emf.ecore.EObject)
	 */
	public void handleModelClosedEvent(Notification notification, Resource resource,
			EObject modelRoot) {

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelOpenedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelOpenedEvent(Notification notification, final Resource resource) {
		// A null resource fails the assertion here, before any file lookup.
		Assert.isNotNull(resource);
		// Resources with no workspace file, such as ones loaded only from outside the workspace,
		// are skipped entirely.
		final IFile resourceFile = EObjectResourceUtil.getFile(resource);
		if (resourceFile != null) {
			final EObject rootElement = ResourceUtil.getFirstRoot(resource);
			if (rootElement instanceof org.eclipse.uml2.Package) {
				// Defers the checks to the UI thread after event dispatch returns. The dialogs
				// need that thread, and the helpers' Display.getCurrent() calls return null off
				// it.
				Display.getDefault().asyncExec(new Runnable() {
					
					public void run() {
						/*
						 *  Collect the referenced models that are unavailable;
						 *  those belonging to a missing profile are removed below
						 */
						Collection unavailableModels = checkUnavailableReferencedModel(resource);
						
						// The cast is safe because of the instanceof check done before the task
						// was posted.
						org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package) rootElement;
						// Each application is handled against its own containing package, which
						// may be a nested package rather than rootPackage.
						Iterator it = ProfileApplicationOperations.getAllProfileApplications(rootPackage).iterator();
						while (it.hasNext()) {
							ProfileApplication profileApp = (ProfileApplication) it.next();						
							InternalEObject eObj = (InternalEObject)profileApp.getImportedProfile();
							org.eclipse.uml2.Package containerPackage = (org.eclipse.uml2.Package) profileApp.eContainer();
							// With no imported profile at all, there is no name to show, so the
							// warning uses the unnamed message.
							if (eObj == null){
								processUnavailableProfile(containerPackage, null);
								continue;
							}
							// A null result means the proxy to the profile could not be resolved,
							// which is treated as a missing profile.
							Profile profile = (Profile) ProxyUtil.resolve(eObj);
							
							if (profile == null){
								String missingProfileName = EObjectUtil.getName(eObj);
								processUnavailableProfile(containerPackage, missingProfileName);
								
								/*
								 *  referenced model to profile not available, so avoid 
								 *  referenced model unavailable warning
								 */								
								
								URI profileURI = eObj.eProxyURI().trimFragment();
								// Passing false only looks up a resource already in the set and
								// never loads it. The matching import is then dropped, so the same
								// missing file is not reported twice.
								Resource referencedResource = ResourceUtil.getResourceSet().getResource(profileURI, false);
								
								if(referencedResource != null)
									unavailableModels.remove(referencedResource);		
								continue;
							}
							
							try{
								// Version comparison picks one of three cases. For example,
								// applied 3 and last 2 gives the newer warning; applied 1 and last
								// 2 offers migration; equal versions do nothing. An exception is
								// logged and the loop moves on to the next application.
								AppliedVersionExtractor vsExtractor = new AppliedVersionExtractor(containerPackage, profile);
								if(vsExtractor.getAppliedVersion() > vsExtractor.getLastVersion()){
									processNewerVersion(rootPackage, profile);
									continue;
								}else if(vsExtractor.getAppliedVersion() < vsExtractor.getLastVersion()){
									processOlderVersion(resourceFile, rootPackage, containerPackage, profile);
								}
							}catch (Exception exc){
								String methodName = "handleModelOpenedEvent()"; //$NON-NLS-1$
								// Logged with code 5 and the migration error message; the user
								// sees no dialog for this failure.
								Log.error(ModelerPlugin.getInstance(), 5, ProfileMigrationUtil.ERROR_MIGRATION, exc);
								Trace.catching(ModelerPlugin.getInstance(),
									ModelerDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), methodName, exc);
							}
						}
						
						/*
						 *  raise referenced model unavailable warning, after 
						 *  removing the models of missing profiles
						 */
						
						if(!unavailableModels.isEmpty())
							raiseUnavailableReferencedModelWarning(resource, unavailableModels);
					}
					
				});
		
			}	
		}

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelDirtiedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelSavedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelSavedEvent(Notification notification, Resource resource) {
	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelImportEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelImportEvent(Notification notification, Resource resource) {

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelExportEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelExportEvent(Notification notification, Resource resource) {

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementCreatedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementCreatedEvent(Notification notification, EObject owner,
			EObject newElement) {

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementDeletedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementDeletedEvent(Notification notification, EObject owner,
			EObject oldElement) {

	}

	/*
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementModifiedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementModifiedEvent(Notification notification, EObject element) {

	}

	/**
	 * Undo interval events are ignored, like every event other than model opened.
	 */
	public void handleUndoIntervalClosedEvent(Notification notification,
			MUndoInterval undoInterval) {
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification,
			MUndoInterval undoInterval) {
	}
	/**
	 * The parameter receives the application's container package, not necessarily the model root.
	 * Its display name goes into the message.
	 */
	private void processUnavailableProfile(org.eclipse.uml2.Package rootPackage, String profileName){
		/*
		 * Warn that the applied profile is not available.
		 */

		Shell shell = Display.getCurrent().getActiveShell();
		// Falls back to the active workbench window when the display has no active shell, for
		// example while another window has focus.
		if (shell == null) {
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		
		
		// A modal dialog with only an OK button, so it blocks until it is dismissed and returns no
		// choice that is used.
		MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
		dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);

		if(rootPackage instanceof Profile){
			// An empty name is handled the same as null, so the message without a profile name is
			// chosen.
			if(profileName != null && profileName.length() != 0){
				dlg.setMessage(MessageFormat.format(PROFILE_W_NEWER_PROFILE, profileName,
						NamedElementOperations.getDisplayName(rootPackage)));				
			}else{
				dlg.setMessage(MessageFormat.format(PROFILE_W_UNAVAILABLE_PROFILE,
						NamedElementOperations.getDisplayName(rootPackage)));
			}			
		}else{
			if(profileName != null && profileName.length() != 0){
				dlg.setMessage(MessageFormat.format(MODEL_W_NEWER_PROFILE, profileName,
						NamedElementOperations.getDisplayName(rootPackage)));				
			}else{
				dlg.setMessage(MessageFormat.format(MODEL_W_UNAVAILABLE_PROFILE,
						NamedElementOperations.getDisplayName(rootPackage)));
			}			
		}			

		dlg.open();
	
	}
	
	/**
	 * Called for the root package rather than the container, so the message names the model or
	 * profile that was opened.
	 */
	private void processNewerVersion(org.eclipse.uml2.Package rootPackage, Profile profile){
		
		/*
		 * Warn that the profile was applied with a newer version
		 * than the one available.
		 */

		Shell shell = Display.getCurrent().getActiveShell();
		if (shell == null) {
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		
		
		MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
		dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);

		// Whether the root is itself a Profile decides between the profile and model wording.
		if(rootPackage instanceof Profile){
			dlg.setMessage(MessageFormat.format(PROFILE_W_NEWER_PROFILE,
					NamedElementOperations.getDisplayName(profile),
					NamedElementOperations.getDisplayName(rootPackage)));
		}else{
			dlg.setMessage(MessageFormat.format(MODEL_W_NEWER_PROFILE,
					NamedElementOperations.getDisplayName(profile),
					NamedElementOperations.getDisplayName(rootPackage)));
		}			

		dlg.open();
	
	}
	
	/**
	 * The root package is used for the message and passed with the container to the migration. For
	 * a read-only file the user is only warned; otherwise a yes/no question offers migration.
	 */
	private void processOlderVersion(IFile resourceFile, org.eclipse.uml2.Package rootPackage, org.eclipse.uml2.Package containerPackage, Profile profile){
		/*
		 *	A read-only file can only be warned about; otherwise offer to migrate.
		 */
		if(resourceFile.isReadOnly()){
			// Same shell lookup as the other dialogs; this relies on running on the UI thread.
			Shell shell = Display.getCurrent().getActiveShell();
			if (shell == null) {
				shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			}
			MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);				
			dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
			if(rootPackage instanceof Profile){
				dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE_RO,
						NamedElementOperations.getDisplayName(profile), 
						NamedElementOperations.getDisplayName(rootPackage)));
			}else{
				dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE_RO,
						NamedElementOperations.getDisplayName(profile), 
						NamedElementOperations.getDisplayName(rootPackage)));
			}
			dlg.open();
			
		}else{			
			Shell shell = Display.getCurrent().getActiveShell();
			if (shell == null) {
				shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			}
			// YES and NO buttons make open() return the user's choice, which the branch below
			// tests.
			MessageBox dlg = new MessageBox(shell, SWT.APPLICATION_MODAL | SWT.YES | SWT.NO | SWT.ICON_QUESTION);				
			dlg.setText(ProfileMigrationUtil.PROFILE_MIGRATION);
			if(rootPackage instanceof Profile){
				dlg.setMessage(MessageFormat.format(PROFILE_W_OLDER_PROFILE,
						NamedElementOperations.getDisplayName(profile), 
						NamedElementOperations.getDisplayName(rootPackage)));
			}else{
				dlg.setMessage(MessageFormat.format(MODEL_W_OLDER_PROFILE,
						NamedElementOperations.getDisplayName(profile), 
						NamedElementOperations.getDisplayName(rootPackage)));
			}

			// Only a YES answer migrates. NO or closing the dialog leaves the profile application
			// unchanged.
			if (dlg.open() == SWT.YES) {					
				// migrate the profile application
				ProfileMigrationUtil.migrateProfileApplication(rootPackage, containerPackage, profile);
			}
		}		
	}
	/**
	 * Returns a new mutable list, so the caller can remove entries belonging to missing profiles.
	 */
	private Collection checkUnavailableReferencedModel(Resource myResource)
	{		
		Collection imports = ResourceUtil.getImports(myResource);		
		ArrayList unavailableResources = new ArrayList();
		Iterator importIterator = imports.iterator();
		while(importIterator.hasNext()){			
			IResource file = null;
			Resource importResource = (Resource) importIterator.next();
			// A null file means the import lies outside the workspace, so its existence is checked
			// on the file system instead.
			file = EObjectResourceUtil.getFile(importResource);
			if(file == null)
			{
				String filepath = MSLUtil.getFilePath(importResource); 
				Path path = new Path(filepath);
				// The import counts as unavailable only when the file path does not exist on disk.
				if(!path.toFile().exists()) 
					unavailableResources.add(importResource);
			}	
			else if(!file.exists())
			{
				// A workspace file that does not exist is reported only if the workspace root also
				// has no member at its full path.
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IResource memberResource = workspaceRoot.findMember (file.getFullPath());
				if(memberResource == null){
					unavailableResources.add(importResource);
				}
			}
		}
		return unavailableResources;	
	}

	/**
	 * Builds one warning listing every missing import, one per line, under the path of the model
	 * that was opened.
	 */
	private void raiseUnavailableReferencedModelWarning(Resource model, Collection unavailableModelsList){

		Shell shell = Display.getCurrent().getActiveShell();
		if (shell == null) {
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		// Stays empty when the opened model has no workspace file, so the message then names no
		// model.
		String modelOpened = new String();
		IResource modelFile = EObjectResourceUtil.getFile(model);
		if(modelFile != null)
			modelOpened = modelFile.getLocation().toOSString();
		String missingmodels = new String();
		for(Iterator modelIterator = unavailableModelsList.iterator(); modelIterator.hasNext();){
			Resource resource = (Resource)modelIterator.next();
			String missing = new String();
			missing = ResourceUtil.getFilePath(resource);
			// With no file path, a pathmap URI is shown in normalized form. Any other URI is shown
			// as its last two segments, for example segments ending in models and a.emx give
			// models, the file separator, then a.emx.
			if(missing == null || missing.length() == 0)
			{
				URI uri = resource.getURI();
				if(uri.scheme().equals("pathmap")) //$NON-NLS-1$
				{
					URI normalizedURI = ResourceUtil.getResourceSet().getURIConverter().normalize(uri);
					missing = normalizedURI.toString();
				}
				else
				{	
					missing = new StringBuffer().append(uri.segment(uri.segmentCount()-2))
									   .append(StringStatics.FILE_SEPARATOR)
									   .append(uri.segment(uri.segmentCount()-1)).toString();
				}
			}
			// Each entry is followed by the platform newline, so the list ends with a trailing
			// line break.
			missingmodels=new StringBuffer().append(missingmodels)
							.append(missing)
							.append(StringStatics.PLATFORM_NEWLINE).toString();
		} 
		// The message is part1, the model path, part2, a blank line, then the list. OK is the only
		// button and the default (index 0).
		MessageDialog dialog = new MessageDialog(shell, ResourceManager.getI18NString("Referenced.model.unavailable.title"),null, new StringBuffer() //$NON-NLS-1$		
		.append(ResourceManager.getI18NString("Referenced.model.unavailable.message.part1")) //$NON-NLS-1$
		.append(modelOpened)
		.append(ResourceManager.getI18NString("Referenced.model.unavailable.message.part2")) //$NON-NLS-1$
		.append(StringStatics.PLATFORM_NEWLINE)
		.append(StringStatics.PLATFORM_NEWLINE)
		.append(missingmodels).toString(),MessageDialog.WARNING, new String[] {IDialogConstants.OK_LABEL},0)
		{
	    	public int open()
			{
			    // Adds SWT.RESIZE before super.open() creates the shell, so a long list of paths
			    // can be enlarged.
			    setShellStyle(getShellStyle() | SWT.RESIZE);
			    return super.open();
			}
		};
		dialog.open();		 
	}
	/**
	 * Stops event delivery until resume is called; no model-opened checks run in between.
	 */
	public void pause()
	{
		eventListener.stopListening();
	}
	
	/**
	 * Restarts event delivery on the same EventListener that pause stopped.
	 */
	public void resume()
	{
		eventListener.startListening();
	}
	
}

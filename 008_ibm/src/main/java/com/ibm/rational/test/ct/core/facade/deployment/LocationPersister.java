/*
 * Creates and loads location models as ".location" files in a workspace container, through the
 * inherited model persister. Machine and workbench locations are written directly to
 * "<name>.location", overwriting any registration target of that name. EAR locations are
 * deduplicated first: existing files whose names start with the EAR name are loaded and checked
 * for the same EAR name and server configuration. When none matches, a new file name is chosen
 * that does not exist yet.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.core.model.resource.ModelResourcePersister;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;

public class LocationPersister extends ModelResourcePersister {

	public LocationPersister(IModelPersister modelPersister) {
		super(modelPersister);
	}
	
	/**
	 * The ip argument becomes the hostname, and the file name is built from name alone, for
	 * example "build1" gives "build1.location".
	 */
	public CFGMachineConstraint createMachine(IContainer container, String name, String ip) throws ModelException {

		CFGMachineConstraint newMachine = Common_ConfigurationFactory.eINSTANCE.createCFGMachineConstraint();
		newMachine.setHostname(ip);		
		newMachine.setName(name);
		IFile f = container.getFile(new Path(name + "." + "location"));		 //$NON-NLS-1$ //$NON-NLS-2$
		modelPersister.registerResource(newMachine, f);
		modelPersister.saveResource(newMachine);
		return newMachine;
	}

	/**
	 * This is a prefix match, so for "app" it returns "app.location" and "app2.location" but also
	 * "application.location"; the callers filter the results further.
	 */
	private List getLocationsWithSameName(IContainer container, String locationName) throws CoreException {
		IResource[] resources = container.members();
		List ret = new ArrayList();
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getType() == IResource.FILE && resources[i].getName().startsWith(locationName) && "location".equals(resources[i].getFileExtension())) { //$NON-NLS-1$
				ret.add(resources[i]);
			}
		}
		return ret;		
	}
	
	/**
	 * Null-aware comparison: a null argument matches only a missing or null property. Non-EAR
	 * locations, including files that are not locations, never match.
	 */
	private boolean isEARLocationFor(CFGLocation location, String earName, String serverConfName) {
		if (EARLocationFacade.isEARLocation(location)) {
			String earNameProperty = EARLocationFacade.getEARLocationEarName(location);
			String serverConfProperty = EARLocationFacade.getEARLocationServerConf(location);
			return (earName == null ? earNameProperty == null : earName.equals(earNameProperty))
					&& (serverConfName == null ? serverConfProperty == null : serverConfName.equals(serverConfProperty));
		}
		return false;		
	}

	/**
	 * Tries the plain name, then appends 1, 2 and so on: if "app.location" and "app1.location"
	 * exist, the result is "app2.location". The file itself is not created here.
	 */
	private IFile createNonExistingFileStartingWith(IContainer container, String locationName) {
		IFile f;
		String fileName = locationName;
		int count = 1;
		while ((f = container.getFile(new Path(fileName + "." + "location"))).exists()) {					 //$NON-NLS-1$ //$NON-NLS-2$
			fileName = locationName + (count++); 						
		}		
		return f;
	}

	private String suggestEARLocationName(String earName) {
		// Return the ear name for now.
		return earName;
	}

	/**
	 * Returns an existing EAR location when one matches both the EAR name and the server
	 * configuration, so repeated calls reuse it; otherwise it saves a new one.
	 */
	public CFGLocation createEARLocation(IContainer container, String earName, String serverConfName) throws CoreException {
		String locationName = suggestEARLocationName(earName);
		List similarNamedLocations = getLocationsWithSameName(container, locationName);
		Iterator iter = similarNamedLocations.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile)iter.next();
			// loadLocation gives null for files whose root is not a location; isEARLocationFor
			// then returns false for them through EARLocationFacade.isEARLocation.
			CFGLocation location = loadLocation(file);			
			if (isEARLocationFor(location, earName, serverConfName)) {
				return location;
			}
		}

		// The file name may get a numeric suffix, but the location's own name stays locationName.
		IFile f = createNonExistingFileStartingWith(container, locationName);
		
		CFGLocation location = Common_ConfigurationFactory.eINSTANCE.createCFGLocation();
		location.setName(locationName);
		// The type must be set before the EAR setters, because they throw IllegalArgumentException
		// on a location that is not of type "cear".
		LocationFacade.setLocationType(location, EARLocationFacade.LOCATION_TYPE_EAR);
		EARLocationFacade.setEARLocationEarName(location, earName);
		EARLocationFacade.setEARLocationServerConf(location, serverConfName);
		modelPersister.registerResource(location, f);
		
		modelPersister.saveResource(location);
		
		return location;
		
	}

	public CFGLocation createWorkbenchLocation(IContainer container, String name) throws CoreException {
		// Built as a machine constraint so that it carries a hostname.
		CFGMachineConstraint newMachine = Common_ConfigurationFactory.eINSTANCE.createCFGMachineConstraint();
		newMachine.setName(name);
		newMachine.setHostname("localhost"); // Any location of type workbench is fixed to run on the local machine					 //$NON-NLS-1$
		LocationFacade.setLocationType(newMachine, "cworkbench"); //$NON-NLS-1$
		// The alternate application, product and workspace path start empty, and clearing of the
		// runtime workspace starts off.
		WorkbenchLocationFacade.setAlternateApplication(newMachine,""); //$NON-NLS-1$
		WorkbenchLocationFacade.setAlternateProduct(newMachine, ""); //$NON-NLS-1$
		WorkbenchLocationFacade.setRuntimeWorkspaceClear(newMachine,false);
		WorkbenchLocationFacade.setRuntimeWorkspaceLocation(newMachine, ""); //$NON-NLS-1$
		WorkbenchLocationFacade.setUserArguments(newMachine, WorkbenchLocationFacade.getDefaultUserArguments());
		
		// The file name is not made unique here, unlike createEARLocation.
		IFile f = container.getFile(new Path(name + "." + "location"));		 //$NON-NLS-1$ //$NON-NLS-2$
		modelPersister.registerResource(newMachine, f);
		modelPersister.saveResource(newMachine);
		
		return newMachine;
	}
	
	
	public CFGLocation createLocalLocation(IContainer container, String locationName) throws ModelException {
		// A local location is a machine location named locationName with hostname "localhost".
		return createMachine(container,locationName,"localhost");			 //$NON-NLS-1$
	}

	public CFGLocation loadLocation(IFile locationResource) throws ModelException {
		EObject eobject = modelPersister.getEObject(locationResource);
		// Yields null when the resource's root is not a CFGLocation, instead of throwing a cast
		// error.
		return (eobject != null && eobject instanceof CFGLocation) ? (CFGLocation) eobject : null;
	}

}

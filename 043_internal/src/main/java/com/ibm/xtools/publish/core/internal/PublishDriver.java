package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Convenience class that hides the details of loading a 
 * particular Publisher, i.e. HTML or Word, invoking the
 * Publisher and publishing the given model or diagram.
 */
public class PublishDriver {

	/**
	 * Key into the _parms map where to retrieve 
	 * the subdirectory for storing image files.
	 */
	public static final String IMAGES_DIR = "imagesDir";	
	
	/**
	 * Used as prefix for IMAGES_DIR property for the href of the images
	 */
	public static final String IMAGES_LOCATION = "images/";
	
	/**
	 * Key into the _parms map where to retrieve
	 * the subdirectory for storing files with content of 
	 * diagrams, packages and elements.
	 */
	public static final String CONTENT_DIR = "contentDir";
	
	/**
	 * Used as prefix for CONTENT_DIR property for the href of the pages
	 */
	public static final String CONTENT_LOC = "content/";
	
	/**
	 * Key into the _parms map where to retrieve
	 * the subdirectory for storing temporary files
	 * that are cleaned up after the publish process.
	 */
	public static final String TEMP_DIR = "tempDir";
	
	/**
	 * Key into the _parms map where to retrieve
	 * the mode used at publishing time.
	 */
	public static final String MODE = "mode";	
		
	//constants used for accessing the data
	//out of a publisherProviders configuration element
	private static final String PUBLISH_PROVIDERS = "publishProviders";
	private static final String CLASS_ATTR = "class";
	private static final String FILE_TYPE_ATTR = "fileType";
	private static final String MODEL_TYPE_ATTR = "sourceModelType";
	private static final String NAME_ATTR = "name";
	private static final String VERSION_ATTR = "version";
	private static final String ID_ATTR = "id";
	private static final String PROJ_NATURES_ATTR = "projectNatures";
	private static final String PUBLISH_TYPE_ATTR = "publishType";
	private static final String REPORTS_REPOSITORY_ATTR = "reportsRepository";
	
	/** Get the singleton instance of the PublishDriver class */
	public static PublishDriver getPublishDriver() {
		// Lazy creation without synchronization; callers are expected to use it from one thread.
		if (mInstance == null) {
			mInstance = new PublishDriver();
		}
		return mInstance;
	}
	
	/** Callback for the actual publishing */
	public void doPublish(PublishMode mode, Object element, IPublisherContext context) {
		if(element == null) {
			throw new IllegalArgumentException("null element passed to PublishDriver.doPublish");
		}
		if(context == null) {
			throw new IllegalArgumentException("null context passed to PublishDriver.doPublish");
		}

		IPublisher publisher = getPublisher(mode, element, context);
		if(publisher != null) {
			// When no registered provider matches the element, nothing is published and no error
			// is raised.
			publisher.publish(mode, element, context);
		}
	}
	
	public Collection getReportsInfo(String fileExt, String modelType, String[] projectNatures) {
		
		Set extSet = getPublishExtensions(PublishMode.REPORT, fileExt,
				modelType, projectNatures);

		// check each extension for info on location of reports
		Collection result = new ArrayList(10);
		Iterator iter = extSet.iterator();
		while (iter.hasNext()) {
			IConfigurationElement configElem = (IConfigurationElement) iter.next();
			// Providers that declare no reports repository contribute nothing to the result.
			String repository = configElem.getAttributeAsIs(REPORTS_REPOSITORY_ATTR);
			if (repository == null)
				continue;
			
			try {
				// get paths to directory containing report manifests
				String pluginPath = Platform.resolve(Platform.getBundle(
						configElem.getDeclaringExtension()
						.getContributor().getName()).getEntry("/")).getPath();
				
				// Buffer sized for the two parts; one extra char for the separator only triggers a
				// grow. E.g. "/plugins/x" + '/' + "reports" gives "/plugins/x/reports".
				StringBuffer buff = new StringBuffer(pluginPath.length() + repository.length());
				buff.append(pluginPath);
				buff.append(File.separatorChar);
				buff.append(repository);
				IPath pathObj = new Path(buff.toString());
			
				// add info on all report manifests from indicated location
				File manifestFiles[] = ReportManifestInfo.getManifestFiles(
						pathObj.toFile());
				
				for (int i = 0; i < manifestFiles.length; i++) {
					result.addAll(ReportManifestInfo.getManifests(
							manifestFiles[i]));
				}
			}
			catch (Exception e) {
				Trace.catching(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
						PublishDriver.class, e.getMessage(), e);
				String[] args = { configElem.getDeclaringExtension().getLabel() };
				// A failing provider is logged and skipped so the remaining providers are still
				// scanned.
				PublishCorePlugin.logException("Publisher_ERROR_manifestFailure", args, 9, e);
			}
		}
		
		return result;
	}
	
	
	//load the appropriate publisher, i.e. HTML or WORD based on the
	//context and element in question.
	private IPublisher getPublisher(PublishMode mode, Object elemObj,
			IPublisherContext context) {
		// Files are matched by their extension and project natures, model objects by their root
		// metamodel namespace URI; any other element type gets no publisher.
		if(elemObj instanceof IFile) {
			return getPublisherBasedOnFileType(mode,(IFile)elemObj,context);
		}
		
		else if(elemObj instanceof EObject) {
			return getPublisherBasedOnEObject(mode, (EObject)elemObj,context);
		}
		
		else { 
			return null;
		}
		
	}

	//based on the file extension, determines a publisher from the extension points
	//and invokes it on the given context and element whose file is passed in
	private IPublisher getPublisherBasedOnFileType(PublishMode mode,
			IFile file, IPublisherContext context) {
		/* 
		 * Get the project containing the file.
		 */
		IResource res = (IResource)file;
		IProject project = res.getProject();
		if(project == null) {
			return null;
		}
	
		try	{

			/* 
			 * From the project, get all of its available natures.
			 */
			IProjectDescription description = project.getDescription();
			String[] natureIDs = description.getNatureIds();
			
			/* 
			 * Get the file type extension.
			 */
			String file_ext = file.getFileExtension().toLowerCase();
			
			Set extensions = getPublishExtensions(mode, file_ext, null,
					natureIDs);
			
			Iterator iter = extensions.iterator();
			// Only the first match is used; extSet is a HashSet, so with several matching
			// providers which one wins is not fixed.
			if(iter.hasNext()) {
				IConfigurationElement config_elem =
					(IConfigurationElement) iter.next();
				return loadPublisher(config_elem);
			}
			return null;
		}
		catch (CoreException e) {
			Trace.catching(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
					PublishDriver.class, e.getMessage(), e);
			String[] args = null;
			if(file != null) {
                args = new String[] { (file.getFullPath()).toOSString()};
            }
            PublishCorePlugin.logException("Publisher_ERROR_loadPublisherTypeFailure", args, 21, e);
            return null;
		}
	}

	//based on the metamodel, determines a publisher from the extension 
	//points and invokes it on the given context
	private IPublisher getPublisherBasedOnEObject(PublishMode mode,
			EObject elem,
			IPublisherContext context) {
		/* 
		 * Get the metamodel package, but only the HIGHEST level in the package
		 * hierarchy.
		 */
		EPackage parentPackage = elem.eClass().getEPackage();
		// Walk up to the top-level package so the root namespace URI is compared against
		// sourceModelType, not a nested subpackage's URI.
		while (parentPackage.getESuperPackage()!=null) {
			parentPackage = parentPackage.getESuperPackage();
		}
		String metamodel_name = parentPackage.getNsURI();
		
		// Get the project natures and file extension of the element.
		String file_ext[] = new String[1]; 
		// The file extension is returned through the one-element file_ext array.
		String projectNatures[] = PublishUtil.getNaturesAndExt(elem, file_ext);

		Set extensions = getPublishExtensions(mode, file_ext[0],
				metamodel_name, projectNatures);
		Iterator iter = extensions.iterator();
		if(iter.hasNext()) {
			IConfigurationElement config_elem =
				(IConfigurationElement) iter.next();
			return loadPublisher(config_elem);
		}
		return null;
	}

	private interface IExtensionConfigVisitor_ {
		/**
		 * Carry out the desired action on the input IConfigurationElement.
		 */
		boolean visit(IConfigurationElement configElem);
	}
		
	//this method iterates through and operates on the publishProviders extensions
	//configuration elements based on the visitor passed in.
	private void iterateExtensionsConfig(IExtensionConfigVisitor_ visitor) {		
		Assert.isNotNull(visitor);		
		IExtension[] publishProviders = getPublishProvidersArray();
		for(int i = 0; i < publishProviders.length; i++) {
			IExtension currentExt = publishProviders[i];
			IConfigurationElement[] configElements = 
				currentExt.getConfigurationElements();
			for(int j = 0; j < configElements.length; j++) {
				IConfigurationElement configElement = configElements[j];
				// Elements missing a required attribute are traced and skipped, never handed to
				// the visitor.
				if(!validatePublisherAttributes(configElement)) {
					Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXTENSION_ATTRIBUTES,
							"Missing required attribute for extension " + configElement.getName());
				}
				else if(!visitor.visit(configElement)) {
					// A visitor returning false stops the whole scan across all extensions.
					return;
				}
			}	
		}
	}

	//make sure the configuration element has all the attributes in order for a publisher 
	//to operate properly
	private boolean validatePublisherAttributes(
			IConfigurationElement configElement) {
		String attr = configElement.getAttributeAsIs(CLASS_ATTR);
		if(attr == null) {
			return false;
		}
		attr = configElement.getAttributeAsIs(NAME_ATTR);
		if(attr == null) {
			return false;
		}
		attr = configElement.getAttributeAsIs(VERSION_ATTR);
		if(attr == null) {
			return false;
		}
		attr = configElement.getAttributeAsIs(ID_ATTR);
		if(attr == null) {
			return false;
		}
		attr = configElement.getAttributeAsIs(PUBLISH_TYPE_ATTR);
		if(attr == null) {
			return false;
		}
		return true;
	}

	//get all the publish providers registered from the extensions;
	//the result is cached on first use
	private IExtension[] getPublishProvidersArray() {
		if(mPublishProviders == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = 
				registry.getExtensionPoint(PublishCorePlugin.getPluginId(), PUBLISH_PROVIDERS);
			// Cached for the driver's lifetime, so providers registered after the first call are
			// not seen.
			mPublishProviders = extensionPoint.getExtensions();	
		}
		return mPublishProviders;
	}

	//get all the supported file type extensions
	public Set getSupportedFileTypes() {
		if(mSupportedFileTypes == null) {
			mSupportedFileTypes = new HashSet();
			iterateExtensionsConfig(new IExtensionConfigVisitor_() {
				public boolean visit(IConfigurationElement configElem) {
					String fileType = configElem.getAttributeAsIs(FILE_TYPE_ATTR);
					if (fileType != null) {
						// Stored lower-cased so lookups are case-insensitive, matching the
						// lower-cased extension used when publishing files.
						mSupportedFileTypes.add(fileType.toLowerCase());
					}
					return true;
				}
			});	
		}
		return mSupportedFileTypes;
	}

	//load the publisher from the extension point
	private IPublisher loadPublisher(
			IConfigurationElement configElement) {
		try {	
			IPublisher publisher =
				(IPublisher) configElement.createExecutableExtension(
						CLASS_ATTR);
			return publisher;
		}
		catch (Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), e.getMessage(), e);
			String[] args = null;
			if(configElement != null) {
                args = new String[] { configElement.getName(),
                		configElement.getAttributeAsIs(CLASS_ATTR)};
            }
            PublishCorePlugin.logException("Publisher_ERROR_classLoadFailure", args, 4, e);
            return null;
		}
	}

	private Set getPublishExtensions(final PublishMode mode,
			final String fileExt, final String modelType,
			final String[] projectNatures) {
		Assert.isNotNull(mode);
		final Set extSet = new HashSet();
		iterateExtensionsConfig(new IExtensionConfigVisitor_() {
			public boolean visit(IConfigurationElement configElem) {
				Set types = PublishUtil.getSubstrings(
						configElem.getAttributeAsIs(PUBLISH_TYPE_ATTR), ';');
				// The publishType attribute is a ';'-separated list; an element is considered only
				// if it lists this mode's name.
				if(types.contains(mode.getName())) {
					extSet.add(configElem);
					if(fileExt != null) {
						String file_ext =
							configElem.getAttributeAsIs(FILE_TYPE_ATTR);
						// A provider without a fileType accepts any file extension; otherwise the
						// comparison ignores case.
						if(file_ext != null && fileExt.compareToIgnoreCase(
								file_ext) != 0) {
							extSet.remove(configElem);
							return true;
						}
						else{
							extSet.add(configElem);
						}
					}
					if(modelType != null) {
						String model_type =
							configElem.getAttributeAsIs(MODEL_TYPE_ATTR);
						// null means she doesn't care.
						if(model_type != null && modelType.compareTo(
								model_type) != 0) {
							extSet.remove(configElem);
							return true;
						}
						else{
							extSet.add(configElem);
						}
					}
					// With no natures to test, the element stays in the set once type checks pass.
					if(projectNatures == null || projectNatures.length == 0) {
						return true;
					}
					String proj_natures =
						configElem.getAttributeAsIs(PROJ_NATURES_ATTR);
					// A provider declaring no natures matches every project.
					if(proj_natures == null) {
						extSet.add(configElem);
						return true;
					}
					Set natures = PublishUtil.getSubstrings(proj_natures, ';');
					// Matching any single nature in the ';'-separated list is enough.
					for(int i = 0; i < projectNatures.length; i++) {
						if(natures.contains(projectNatures[i])) {
							extSet.add(configElem);
							return true;
						}
					}
					extSet.remove(configElem);
					return true;
				}
				return true;
			}
		});	
		return extSet;
	}
	//Prevent instantiation of this class
	private PublishDriver() {
		super();
	}

	private static PublishDriver mInstance = null;
	private IExtension[] mPublishProviders = null;
	private Set mSupportedFileTypes = null;
}

/*
 * Groups stereotype-applied constraints into one validation category per model resource, nested
 * under a shared profiles or adhoc parent category. setUp registers a descriptor and adds it to
 * the category held by a ResourceListener adapter on the descriptor's containing resource,
 * creating the adapter and category the first time that resource is seen. tearDown removes the
 * descriptor, and purge drops any category it leaves empty, along with its listener and, if
 * childless, its parent. Each listener weakly references its resource and is queued on refq once
 * the resource is collected; purgeReclaimedResources drains that queue, and unloading a resource
 * purges at once.
 */
package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.validation.internal.model.Category;
import com.ibm.xtools.emf.validation.internal.model.CategoryManager;
import com.ibm.xtools.emf.validation.internal.service.ConstraintExistsException;
import com.ibm.xtools.emf.validation.internal.service.ConstraintRegistry;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A manager for validation constraint categories of UML2 profile constraints and
 * adhoc constraints applied via stereotype to UML2 models.
 */
class ProfileConstraintCategoryManager {
	
	/**
	 * Ids of the two top-level parent categories; each per-resource category is created as a child
	 * of one of them.
	 */
	private static final String PROFILE_CONSTRAINTS_CATEGORY = "uml2/$profiles"; //$NON-NLS-1$
	private static final String ADHOC_CONSTRAINTS_CATEGORY = "uml2/$adhoc"; //$NON-NLS-1$
	
	private static final String PROFILE_CATEGORY_NAME_KEY = "category.profiles.name"; //$NON-NLS-1$
	private static final String PROFILE_CATEGORY_DESCRIPTION_KEY = "category.profiles.description"; //$NON-NLS-1$
	/**
	 * Message pattern formatted with the resource's display name to give a per-resource category
	 * its description.
	 */
	private static final String PROFILE_CATEGORY_PATTERN_KEY = "category.profiles.pattern"; //$NON-NLS-1$
	
	private static final String ADHOC_CATEGORY_NAME_KEY = "category.adhoc.name"; //$NON-NLS-1$
	private static final String ADHOC_CATEGORY_DESCRIPTION_KEY = "category.adhoc.description"; //$NON-NLS-1$
	private static final String ADHOC_CATEGORY_PATTERN_KEY = "category.adhoc.pattern"; //$NON-NLS-1$
	
	/**
	 * Receives each ResourceListener whose resource has been garbage collected, for
	 * purgeReclaimedResources to poll.
	 */
	private static final ReferenceQueue refq = new ReferenceQueue();
	/**
	 * Maps each per-resource Category to its ResourceListener, so tearDown can find the listener;
	 * it also keeps each listener strongly reachable, which the JVM needs before it will enqueue
	 * the listener on refq.
	 */
	private static final Map categoryMap = new HashMap();
	
	private ProfileConstraintCategoryManager() {
		super();
	}
	
	public static void setUp(AdapterDescriptor descriptor) {
		try {
			// A duplicate registration is ignored, so a repeated setUp still adds the descriptor
			// to its category.
			ConstraintRegistry.getInstance().register(descriptor);
		} catch (ConstraintExistsException e) {
			
			// legitimately ignore constraints that we've already seen
		}
		
		getResourceListener(descriptor).getCategory().addConstraint(descriptor);
	}
	
	public static void tearDown(AdapterDescriptor descriptor) {
		ConstraintRegistry.getInstance().unregister(descriptor);
		
		// Iterates a copy, so removing the descriptor from a category cannot disturb iteration
		// over the descriptor's own category list.
		List categories = new ArrayList(descriptor.getCategories());
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			Category next = (Category) iter.next();
			
			next.removeConstraint(descriptor);
			if (next.getConstraints().isEmpty()) {
				// Only categories created by this class are in categoryMap; an emptied category
				// from elsewhere has no listener and is left in place.
				ResourceListener listener = (ResourceListener) categoryMap.get(next);
				
				if (listener != null) {
					purge(listener);
				}
			}
		}
	}
	
	private static ResourceListener getResourceListener(AdapterDescriptor descriptor) {
		Resource res = descriptor.getContainingResource();
		
		// Only ResourceListener answers true to isAdapterForType(Category.class) here, so each
		// resource gets one listener and one category, reused on later calls.
		ResourceListener result = (ResourceListener) EcoreUtil.getExistingAdapter(res, Category.class);
		
		if (result == null) {
			result = new ResourceListener(res, refq);
			result.setCategory(getCategoryFor(descriptor));
			
			// Attaching the adapter is what lets notifyChanged see the resource being unloaded.
			res.eAdapters().add(result);
			categoryMap.put(result.getCategory(), result);
		}
		
		return result;
	}
	
	private static Category getCategoryFor(AdapterDescriptor descriptor) {
		Category mainCategory;
		if(descriptor.isProfileConstraint()) {
			mainCategory = getProfilesCategory();
		} else {
			mainCategory = getAdhocCategory();
		}
		
		// The child id is the resource's identity hash in hex, e.g. a hash of 305419896 gives
		// "12345678".
		String rootId = Long.toHexString(System.identityHashCode(descriptor.getContainingResource()));
		Category result = CategoryManager.getInstance().getCategory(mainCategory, rootId);
		
		// A null description marks a category that was just created, so name, mandatory flag and
		// description are set only once.
		if (result.getDescription() == null) {
			String rootName = getResourceName(descriptor.getContainingResource());
			
			result.setMandatory(true);
			result.setName(rootName);
			
			if(descriptor.isProfileConstraint()) {
				result.setDescription(ResourceManager.getMessage(PROFILE_CATEGORY_PATTERN_KEY, new Object[] {rootName}));
			} else {
				result.setDescription(ResourceManager.getMessage(ADHOC_CATEGORY_PATTERN_KEY, new Object[] {rootName}));
			}
		}
		
		return result;
	}
	
	private static Category getProfilesCategory() {
		Category result = CategoryManager.getInstance().getCategory(PROFILE_CONSTRAINTS_CATEGORY);
		
		if (result.getDescription() == null) {
			result.setName(ResourceManager.getLocalizedString(PROFILE_CATEGORY_NAME_KEY));
			result.setDescription(ResourceManager.getLocalizedString(PROFILE_CATEGORY_DESCRIPTION_KEY));
		}
		
		return result;
	}
	
	private static Category getAdhocCategory() {
		Category result = CategoryManager.getInstance().getCategory(ADHOC_CONSTRAINTS_CATEGORY);
		
		if (result.getDescription() == null) {
			result.setName(ResourceManager.getLocalizedString(ADHOC_CATEGORY_NAME_KEY));
			result.setDescription(ResourceManager.getLocalizedString(ADHOC_CATEGORY_DESCRIPTION_KEY));
		}
		
		return result;
	}
	
	static void purgeReclaimedResources() {
		// poll never blocks; the loop ends as soon as the queue is empty.
		for (ResourceListener listener = (ResourceListener) refq.poll(); listener != null; listener = (ResourceListener) refq.poll()) {
			purge(listener);
		}
	}
	
	private static void purge(ResourceListener listener) {
		// The resource may already be collected, in which case get returns null and there is no
		// adapter list to clean.
		Resource resource = (Resource) listener.get();
		
		if (resource != null) {
			resource.eAdapters().remove(listener);
		}
		
		Category category = listener.getCategory();
		if (category != null) {
			Category parent = category.getParent();
			
			CategoryManager.getInstance().removeCategory(category);
			categoryMap.remove(category);
			
			// Once the last per-resource child is gone, the shared profiles or adhoc parent is
			// removed as well.
			if ((parent != null) && parent.getChildren().isEmpty()) {
				// our parent category itself is now childless, so get rid of it
				CategoryManager.getInstance().removeCategory(parent);
			}
		}
	}
	
	private static String getResourceName(Resource resource) {
		// Uses a file path when the resource maps to a file, otherwise the string form of its URI.
		String result = ResourceUtil.getFilePath(resource);
		
		if (result != null) {
			result = resolveLocation(result);
		} else {
			result = String.valueOf(resource.getURI());
		}
		
		return result;
	}
	
	private static String resolveLocation(String filename) {
		String result = filename;
		
    	try {
    		IWorkspace workspace = ResourcesPlugin.getWorkspace();

    		// first, canonicalize
    		result = new File(filename).getCanonicalPath();
    		String workspaceFile = workspace.getRoot().getLocation().toFile().getCanonicalPath();

    		if (result.startsWith(workspaceFile)) {
    			IPath workspacePath = new Path(workspaceFile);
    			IPath path = new Path(result);

    			// make path workspace relative
    			int matching = path.matchingFirstSegments(workspacePath);
    	        IResource res = workspace.getRoot().findMember(path.removeFirstSegments(matching));

    	        // A file under the workspace directory that is not a workspace member keeps its
    	        // canonical path.
    	        if (res != null) {
    	        	result = res.getProject().getName() + '/' + res.getProjectRelativePath();
    	        }
    		}
    	} catch (IOException e) {
    		// ignore
		}
		
		return result;
	}
	
	/**
	 * Serves both as the resource's adapter and as a weak reference to it, so it never keeps the
	 * resource alive.
	 */
	private static class ResourceListener
			extends WeakReference
			implements Adapter {
		
		private Category category;
		
		ResourceListener(Resource res, ReferenceQueue queue) {
			super(res, queue);
		}
		
		void setCategory(Category category) {
			this.category = category;
		}
		
		Category getCategory() {
			return category;
		}
		
		public void notifyChanged(Notification notification) {
			// Purges when the resource's isLoaded feature turns false.
			if ((notification.getFeatureID(null) == Resource.RESOURCE__IS_LOADED)
					&& !notification.getNewBooleanValue()) {
				// the resource is being unloaded
				
				purge(this);
			}
		}
		
		public Notifier getTarget() {
			// The target comes from the weak reference and is null once the resource has been
			// collected.
			return (Notifier) get();
		}
		
		public void setTarget(Notifier newTarget) {
			// we always get the target from our weak reference
		}
		
		public boolean isAdapterForType(Object type) {
			return type == Category.class;
		}
	}
	
}

package com.ibm.r2a.rules.rdj.internal;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.refactoring.resources.utils.ResourceUtils;
import com.ibm.r2a.internal.refactoring.utils.PersistedType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;

/**
 * This allows RDJ to be aware of detected delta
 * 
 *  
 */
public final class RDJResourceChangeReporter implements IResourceChangeListener {

    /**
     * The list of paths tracked by this plugin
     */
    private Map pathsMap; // id->IPath

    /**
     * Default constructor of the reporter
     */
    public RDJResourceChangeReporter() {
        // Paths are loaded once at construction; call updateResourcesTracked to reload them after
        // the stored properties change.
        initPaths();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {

        // We will check the paths we are tracking
        final IResourceDelta delta = event.getDelta();
        // Entries can hold null after a resource is removed without a move; those are skipped
        // instead of being looked up.
        for (Iterator it = pathsMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry dataEntry = (Map.Entry) it.next();
            if (dataEntry.getValue() == null) {
                continue;
            }
            // If something changed that we were following ...
            final IResourceDelta member = delta.findMember((IPath) dataEntry.getValue());
            if (member != null) {
                processDelta((String) dataEntry.getKey(), member);
            }
        }
    }

    /**
     * Update the paths tracked by this plugin This method can be called after an updating
     */
    public void updateResourcesTracked() {
        // Replaces the whole map, so paths set by earlier deltas are replaced by the stored
        // properties.
        initPaths();
    }

    /**
     * Create a path from a Workspace entry
     * 
     * @param wr
     * @param qualifier
     * @param name
     * @return the stored path, or null if none is stored or it cannot be read
     */
    private IPath createPath(IWorkspaceRoot wr, String qualifier, String name) {
        String path;
        try {

            // Each id is a persistent property key on the workspace root, qualified by the engine
            // bundle's symbolic name.
            path = wr.getPersistentProperty(new QualifiedName(qualifier, name));
        } catch (CoreException e1) {
            // A failed read is treated the same as a missing property: the id is not tracked.
            return null;
        }
        return path != null ? new Path(path) : null;
    }

    /**
     * This method initialize all the different paths that need tracking.
     */
    private void initPaths() {
        final String[] ids = PersistedType.getAllKeys();
        final String QUALIFIER = R2ARuleEnginePlugin.getDefault().getBundle().getSymbolicName();
        final IWorkspaceRoot wr = ResourcesPlugin.getWorkspace().getRoot();

        // Generate all paths
        pathsMap = new HashMap(ids.length);
        for (int i = 0; i < ids.length; i++) {
            final IPath path = createPath(wr, QUALIFIER, ids[i]);
            if (path != null) {
                pathsMap.put(ids[i], path);
            }
        }
    }

    /**
     * This method updates the path stored for the given id according to the delta.
     * 
     * @param id
     * @param delta
     */
    private void processDelta(String id, IResourceDelta delta) {
        // An addition needs no change, since the tracked path already points at it.
        if (delta.getKind() == IResourceDelta.ADDED) {
            // NOTHING TO DO
            return;
        }
        if (delta.getKind() == IResourceDelta.REMOVED) {
            final IResourceDelta representDelta = delta;
            String path = null;
            // For a move, the new location is stored; for a plain delete, the stored value becomes
            // null and tracking stops.
            final boolean movedTo = (representDelta.getFlags() & IResourceDelta.MOVED_TO) != 0;
            if (movedTo) {
                path = delta.getMovedToPath().toString();
            }
            ResourceUtils.storeData(id, path);
            // The null is kept so the key stays in the map while resourceChanged skips it.
            pathsMap.put(id, path != null ? new Path(path) : null);

        } else if (delta.getKind() == IResourceDelta.CHANGED) {
            // Only a type change, such as a file replaced by a folder, resets the stored path;
            // other changes keep it.
            final boolean typeChanged = (delta.getFlags() & IResourceDelta.TYPE) != 0;
            if (typeChanged) {
                ResourceUtils.storeData(id, delta.getFullPath().toString());
                pathsMap.put(id, new Path(delta.getFullPath().toString()));
            }
        }
    }

}

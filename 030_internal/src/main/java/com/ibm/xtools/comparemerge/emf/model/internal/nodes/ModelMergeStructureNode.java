package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.ui.internal.utils.StructureNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The base merge node class.
 */
public abstract class ModelMergeStructureNode extends StructureNode {
	
	/**
	 * Starts at -1 so an unset kind can be told apart from any real kind value.
	 */
	protected int _kind = -1;
    /* String identifying node type */
    protected String _type;
    /* Image registry */
    protected ImageRegistry _imageRegistry;
    /* The model merge manager */
	protected ModelMergeManager _mergeManager;

    /**
     * 
     * Constructor for base node class.
     * 
     * @param manager - the merge manager
     * @param registry - the image registry
     */
	public ModelMergeStructureNode (ModelMergeManager manager, ImageRegistry registry)
    {
        // Every node needs a manager: getAdapter reads the session from it, and renderers read
        // resources from it.
        Assert.isNotNull (manager, "Null Merge Manager"); //$NON-NLS-1$
        _mergeManager = manager;
        _imageRegistry = registry;
    }

	/**
	 * Looked up by name on first use and then shared by all nodes, so each lookup after the first
	 * costs only a field read.
	 */
	static Class sessionClass;

	/**
	 * Returns an object which is an instance of the given class associated with
	 * this object. Returns null if no such object can be found.
	 */
	public Object getAdapter(Class adapter) {
		Class cls = sessionClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.xtools.comparemerge.emf.internal.Session"); //$NON-NLS-1$ 
			} catch (ClassNotFoundException ex) {
				// A missing Session class is a packaging error, so it is rethrown as a linkage
				// error rather than treated as "no adapter".
				throw new NoClassDefFoundError(ex.getMessage());
			}
			sessionClass = cls;
		}
		// Only the Session type is served; any other adapter request returns null.
		if (adapter == cls) {
			return _mergeManager.getSession();
		}
		return null;
	}

	/**
	 * Returns the short name displayed for the node.
	 */
    public String getShortName()
    {
        // Compared by identity with EMPTY, so the name is computed once and then reused for the
        // node's lifetime.
        if (_shortName == EMPTY)
            _shortName = prepareShortName ();
        return _shortName;
    }

	/**
	 * Returns the long description for this node, which will be displayed
	 * in the Description Viewer.
	 */
    public String getDescription()
    {
        // Rebuilt on every call, unlike the short name, so description text can change as the
        // node's state changes.
        _description = prepareDescription ();
        return _description;
    }
    
	/**
	 * Returns the minimum role of the contributors associated with this node.
	 */
	public int getEventType () {
		// Zero means not yet computed; a subclass that returns 0 will be asked again on every
		// call.
		if (_eventType == 0) {
			_eventType = prepareEventType ();
		}
		return _eventType;
	}

	/**
	 * Returns the image used to display the icon for this node.
	 * @return The Image to be used as an icon.
	 */
    public Image getImage()
    {
        _image = prepareImage ();
        return _image;
    }

	
	/**
	 * Find the icon for the input unit image file name
	 * @param iconFileName name of icon file
	 */
	protected Image findNodeIcon(String iconFileName) {

		// Images are cached in the registry under their file name, so each icon file is created
		// only once per registry.
		Image image =  _imageRegistry.get(iconFileName);
		if (image == null)
		{
			try // create the image
			{
				ResourceManager manager = ResourceManager.getInstance();
				ImageDescriptor desc = manager.createImageDescriptor(iconFileName);
				image = desc.createImage();
			} catch (Throwable ex)
			{
				// Any failure while loading yields a null image, so a node shows no icon rather
				// than failing to display.
				image = null;
			}
			
			// Failed loads are not cached, so the next call tries to load the file again.
			if (image != null)
				_imageRegistry.put(iconFileName,image);        
		}
		return image;
	}
	
	/**
	 * Prepare the icon image for this node
	 */
	abstract protected Image prepareImage();
	/**
	 * Provide the shortname to be displayed on the structure viewer for this node.
	 */
	abstract protected String prepareShortName ();
	
	/**
	 * Prepare the description for this node.
	 */
	abstract protected String prepareDescription  ();
	
	/**
	 * Prepare the contributor minimum role for this node.
	 */
	abstract protected int prepareEventType  ();    
}

package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishMode;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Publisher for IContainer
 */
class ContainerPublisherAdapter
    extends AbstractPublisherAdapter {

    /**
     * Constructor
     * 
     * @param startPub
     *            Reference to the parent publisher
     */
    public ContainerPublisherAdapter(StartPublisher startPub) {
        super(startPub);
    }

    /**
     * Handles containers (folders and projects) by publishing each of their members.
     */
    public void doPublish(PublishMode mode, Object elem, IPublisherContext context) {
        Assert.isTrue(elem instanceof IContainer);
        IContainer element = (IContainer) elem;
        // get children
        IResource[] resources = (IResource[]) null;
        try {
            // If members() fails, the failure is logged and resources stays null, so this
            // container publishes nothing and the rest of the run continues.
            resources = element.members();
        } catch (CoreException e) {
            Trace.catching(
                PublishCorePlugin.getInstance(),
                PublishDebugOptions.EXCEPTIONS_CATCHING,
                ContainerPublisherAdapter.class,
                e.getMessage(),
                e);
            PublishCorePlugin.logException(
                "Publisher_ERROR_selectionAnalysisFailure", null, 10, e); //$NON-NLS-1$
        }
        if (resources != null) {
            // for each child resource, invoke the doPublish method recursively
            for (int i = 0; i < resources.length; i++) {
                // get the Adapter instance
                IResource resource = resources[i];
                int type = resource.getType();
                AbstractPublisherAdapter publisher = null;
                switch (type) {
                    case IResource.FILE:
                        // Files with unsupported extensions leave publisher null and are skipped
                        // silently.
                        if (!isSupported(resource)) {
                            break;
                        }
                        publisher = new FilePublisherAdapter(mStartPub);
                        break;
                    case IResource.FOLDER:
                        // for folder, create a container publisher
                        // so that sub-folders are published too
                    case IResource.PROJECT:
                        // projects are handled like folders
                        publisher = new ContainerPublisherAdapter(mStartPub);
                        break;
                }
                // invoke the Adapter
                if (publisher != null) {
                    // Every child shares the same context, so link properties set by one child are
                    // cleared in publishInternal before the next child runs.
                    publisher.doPublish(mode, resource, context);
                }
            }
        }
    }

}

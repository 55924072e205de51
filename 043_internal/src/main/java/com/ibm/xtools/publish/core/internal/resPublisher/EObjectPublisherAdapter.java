package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishMode;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;

/**
 * Publisher for EObject.
 */
class EObjectPublisherAdapter
    extends AbstractPublisherAdapter {

    /**
     * Constructor
     * 
     * @param startPub
     *            Reference to the parent publisher
     */
    EObjectPublisherAdapter(StartPublisher startPub) {
        super(startPub);
    }

    /**
     * Handles Model elements
     */
    public void doPublish(PublishMode mode, Object element, IPublisherContext context) {
        Assert.isTrue(element instanceof EObject);

        // handles UML model
        if (element instanceof Model || element instanceof org.eclipse.uml2.Package) {
            // only models and packages are published
            publishInternal(mode, element, context);
            return;
        }
    }
}

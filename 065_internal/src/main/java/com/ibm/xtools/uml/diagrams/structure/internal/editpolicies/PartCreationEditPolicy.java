package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.Request;

/**
 * Provide a ceation edit policy that understands a create view request
 * that has a ViewDescriptor, an EObject adaption for that descriptor
 * and a UML type for that object.
 * 
 *
 */
public class PartCreationEditPolicy extends CreationEditPolicy {

    /**
     * Determine if this edit policy understands the request when the base 
     * edit policy understands it and the request is a create view request.
     * The request must not have any view descriptors that prohibit its creation 
     */
    public boolean understandsRequest(Request request) {
        if (super.understandsRequest(request) && request instanceof CreateViewRequest) {
            CreateViewRequest createViewRequest = (CreateViewRequest) request;
            // An empty descriptor list passes the loop and the request is accepted; any single
            // descriptor can veto it.
            for (Iterator i = createViewRequest.getViewDescriptors().iterator(); i.hasNext();) {
                CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) i
                        .next();
                IAdaptable elementAdapt = descriptor.getElementAdapter();
                if (elementAdapt != null) {
                    Object obj = elementAdapt.getAdapter(UMLType.class);
                    // only ports may be created here
                    if (obj != null && !UMLType.PORT.equals(obj)) {
                        return false;
                    }
                } else {
                    // A descriptor with no element adapter cannot be checked, so the request is
                    // refused.
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}

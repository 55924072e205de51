package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.tools.AddUMLActionBarTool;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * Tool implementation for the "add" button in the lifeline action bar
 */
public class AddLifelineActionBarTool
        extends AddUMLActionBarTool {

    /**
     * Creates a new instance.
     * 
     * @param epHost
     *            the edit part host
     * @param elementType
     *            the type of element to create
     */
    public AddLifelineActionBarTool(EditPart epHost, IElementType elementType) {
        super(epHost, elementType);
    }

    /**
     * Creates the target request.
     * 
     * @return the create request
     */
    protected Request createTargetRequest() {
        CreateComponentElementRequest elementAdapter = new CreateComponentElementRequest(
                getElementType());

        ElementDescriptor ed = new ElementDescriptor(elementAdapter);

        // The node view class is resolved once and cached in a static field shared by every
        // instance; the empty semantic hint and zero index are passed as given.
        return new CreateViewAndElementRequest(
                new ViewAndElementDescriptor(ed,
                        (nodeViewClass != null) ? nodeViewClass
                                : (nodeViewClass = getNodeViewClass()),
                        "", 0)); //$NON-NLS-1$
    }

    /**
     * Lazily filled by createTargetRequest; stays null until the first request is built.
     */
    private static Class nodeViewClass;

    /**
     * Gets the node view class.
     * 
     * @return the node view class
     */
    private static Class getNodeViewClass() {
        return getClass("com.ibm.xtools.presentation.internal.view.INodeView"); //$NON-NLS-1$
    }

    /**
     * Gets the named class.
     * 
     * @param className
     *            the class name
     * 
     * @return the named class
     */
    private static Class getClass(String className) {
        try {
            // Loaded by name at run time rather than referenced as a class literal.
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            // A missing class is rethrown as an Error, so callers never see a checked exception.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}

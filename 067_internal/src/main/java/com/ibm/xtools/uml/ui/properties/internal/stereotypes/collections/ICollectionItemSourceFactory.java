package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;

/**
 * An interface for supplying generated stereotype properties for a collection,
 * but dependent on the collection (as opposed to the class in general).
 * 
 */
public interface ICollectionItemSourceFactory {

    /**
     * Add the properties for a single collection item
     * 
     * @param source
     *            May be null if the method doesn't need to create a source
     * @param displayName
     *            The model attribute name for the collection
     * @param modelId
     *            The id of the collection in the model
     * @param collectionType
     *            The type for the collection objects that we are
     *            adding)
     * @param definition
     *            The definition for the collection attribute
     * @param index
     *            The index of the collection item being added
     */
    public void addCollectionPropertyItem(IExtendedPropertySource source,
            String displayName, String modelId, Type collectionType,
            Property definition, int index);

    /**
     * @return The element containing the collection of interest
     */
    public Element getElement();

    /**
     * @return The stereotype containing the collection of interest
     */
    public Stereotype getStereotype();
}

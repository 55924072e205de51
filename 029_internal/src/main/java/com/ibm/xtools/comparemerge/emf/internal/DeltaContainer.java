package com.ibm.xtools.comparemerge.emf.internal;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * A class that contains {@link Delta}s.
 */
public interface DeltaContainer
{

   /**
    * the contributor resource associated with this container
    */
   public Resource getContributor();

   /**
    * Get all the {@link Delta}objects corresponding to changes made to the head resource that are
    * not contained within existing composites.
    * 
    * @return the list of deltas contained in this container
    */
   public List getDeltas();

   /**
    * Get the composite structures created by the session that have contained elements present in
    * this container.
    * 
    * @return the composites among these deltas
    */
   public List getComposites();

   /**
    * @return the list of deltas contained in this container
    */
   public List getDeltas(DeltaType type);

   /**
    * Get the delta contained in this container by its underlying comparison-engine assigned
    * identifier.
    */
   public Delta getDeltaByObjectId(String objectId);

   /**
    * Get the delta contained in this container by its contributor location.
    */
   public Delta getDeltaByLocationId(String locationId);

   /**
    * Get a list of All deltas operating on any object with the supplied id.
    */
   public List getDeltas(String id);

   /**
    * Allow for the storage of extended object attributes in this container.
    */
   public boolean putExtendedContainer(String key, Object value);

   /**
    * Returns the value stored under the key by putExtendedContainer; keys are free-form strings
    * shared by all users of the container.
    */
   public Object getExtendedContainer(String key);
}

package com.ibm.xtools.comparemerge.emf.internal;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface for an {@link Delta} that is an add operation.
 */
public interface AddDelta
      extends Delta
{
   /**
    * Get the location at which the object was added.
    * 
    * @return the location
    */
   public Location getAddLocation();

   /**
    * Get the object that was added.
    * 
    * @return the added object
    */
   public Object getAddedObject();

   /**
    * Get the ID assigned to the added object.
    * 
    * @return the ID assigned to the added object. If no ID could be assigned this method will return <code>null</code>.
    */
   public String getAddedObjectMatchingId();

   /**
    * Returns an ID for the added object computed with the given helper object, as distinct from
    * the matching ID fixed when the delta was made.
    */
   public String getId(EObject helper);
}

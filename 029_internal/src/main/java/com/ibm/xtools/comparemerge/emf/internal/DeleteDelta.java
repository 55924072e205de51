package com.ibm.xtools.comparemerge.emf.internal;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface for an {@link Delta} that is a delete operation.
 */
public interface DeleteDelta
      extends Delta
{
   /**
    * Get the location that was deleted.
    * 
    * @return the location
    */
   public Location getDeleteLocation();

   /**
    * Get the object that was deleted.
    * 
    * @return the deleted object
    */
   public Object getDeletedObject();

   /**
    * Get the ID assigned to the deleted object.
    * 
    * @return the ID assigned to the deleted object. If no ID could be assigned this method will return <code>null</code>.
    */
   public String getDeletedObjectMatchingId();

   /**
    * Returns an ID computed with the given helper object, as distinct from the matching ID fixed
    * when the delta was made.
    */
   public String getId(EObject helper);
}

package com.ibm.xtools.comparemerge.emf.internal;

/**
 * Interface for an {@link Delta} that is a change operation.
 */
public interface ChangeDelta
      extends Delta
{
   /**
    * Get the location that changed.
    * 
    * @return the location
    */
   public Location getChangeLocation();

   /**
    * Get the base value of the location that changed.
    * 
    * @return the value
    */
   public Object getOldValue();

   /**
    * Get the new value of the location that changed.
    * 
    * @return the value
    */
   public Object getNewValue();

   /**
    * Get the object that has changed.
    * 
    * @return the changed object
    */
   public Object getChangedObject();

   /**
    * Get the ID assigned to the object that changed.
    * 
    * @return the ID assigned to the affected object. If no ID could be assigned this method will return <code>null</code>.
    */
   public String getChangedObjectMatchingId();
}

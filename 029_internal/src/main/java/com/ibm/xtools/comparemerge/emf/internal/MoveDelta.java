package com.ibm.xtools.comparemerge.emf.internal;

/**
 * Interface for an {@link Delta} that is a move operation.
 */
public interface MoveDelta
      extends Delta
{
   /**
    * Get the source location
    * 
    * @return the <code>Location</code>
    */
   public Location getSourceLocation();

   /**
    * Get the destination location
    * 
    * @return the <code>Location</code>
    */
   public Location getDestinationLocation();

   /**
    * Get the object that was moved.
    * 
    * @return the moved object
    */
   public Object getMovedObject();

   /**
    * Get the ID of the object that was moved.
    * 
    * @return the ID of the moved object. If no ID could be assigned this method will return <code>null</code>.
    */
   public String getMovedObjectMatchingId();
}

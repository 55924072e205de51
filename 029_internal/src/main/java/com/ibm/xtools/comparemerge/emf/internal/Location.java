package com.ibm.xtools.comparemerge.emf.internal;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A location marker consisting of an {@link EStructuralFeature} and a <code>java.lang.Object</code>
 * that identifies an nested structure for that feature.
 */
public interface Location
{
   /**
    * Get the ID representing the structural owner of the element at this location. For root
    * locations this is null.
    * 
    * @return the owning object's ID
    */
   public String getObjectMatchingId();

   /**
    * Get the feature associated with this location.
    * 
    * @return the associated <code>EStructuralFeature</code>
    */
   public EStructuralFeature getFeature();

   /**
    * Returns the index of the location in a multi-valued feature, where each index corresponds to
    * an entry in a list accessible via <code>EObject.eGet(EStructuralFeature)</code>. Returns
    * <code>0</code> in the case of single valued features.
    * 
    * @return the index
    */
   public int getIndex();

   /**
    * Get the type of this <code>Location</code>.
    */
   public LocationType getType();
}

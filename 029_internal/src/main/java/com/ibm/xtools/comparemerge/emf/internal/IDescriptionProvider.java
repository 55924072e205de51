package com.ibm.xtools.comparemerge.emf.internal;

/**
 * Descriptions should stay fixed after construction so that implementations relying on them for
 * equals and hashCode stay consistent.
 */
public interface IDescriptionProvider
{
   /**
    * Returns a short description of this object. This title may be used in a
    * viewer. This description should be static once the object has been created
    * so that the objects properly implement <code>Object.equals()</code> and
    * <code>Object.hashCode()</code>
    */
   public String getShortDescription();

   /**
    * Returns a long description of this object. This title may be used in a
    * viewer. This description should be static once the object has been created
    * so that the objects properly implement <code>Object.equals()</code> and
    * <code>Object.hashCode()</code>
    */
   public String getLongDescription();
}

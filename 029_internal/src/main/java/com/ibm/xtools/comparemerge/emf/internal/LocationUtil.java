package com.ibm.xtools.comparemerge.emf.internal;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A static utility class for working with locations.
 */
public final class LocationUtil
{
   private LocationUtil()
   {
      // shouldn't be instantiated
   }

   /**
    * Returns whether the location is the root location.
    * @param location to test
    * @return whether the location is the root location
    */
   public static boolean isRoot(Location location)
   {
      // The location must be non-null, since getType() is called without a check.
      if (location.getType() == LocationType.ROOT_LOCATION_LITERAL)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   public static boolean isEAnnotation(Location location)
   {
      if (location.getType() == LocationType.EANNOTATION_LOCATION_LITERAL)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Indicates whether this location represents a feature that participates in a unidirectional or
    * opposite reference.
    * 
    * @param location
    *           location to test
    * @return <code>true</code> if the location is a reference to another object
    */
   public static boolean isReference(Location location)
   {
      // Root locations return false before getFeature() is read, so a root location need not carry
      // a feature.
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return isReference(feature);
   }

   /**
    * Indicates whether this delta represents a feature that participates in a containment
    * reference.
    */
   public static boolean isContainment(Location location)
   {
      EStructuralFeature feature = location.getFeature();
      // A null feature gives false rather than failing. A non-reference feature still trips the
      // assertion before the cast.
      if (isRoot(location) || feature == null) return false;
      else
      {
         Assert.isTrue(isReference(feature), "Not reference"); //$NON-NLS-1$
         EReference reference = (EReference) feature;
         return reference.isContainment();
      }
   }

   /**
    * Indicates whether this delta represents an attribute.
    */
   public static boolean isAttribute(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return isAttribute(feature);
   }

   /**
    * Returns whether the delta's location can hold more than one value.
    */
   public static boolean isMany(Location location)
   {
      // The root is treated as many valued, because it can hold any number of top-level objects. A
      // missing feature gives false.
      if (isRoot(location)) return true;
      EStructuralFeature feature = location.getFeature();
      return feature == null ? false : feature.isMany();
   }

   /**
    * Returns whether the delta's location cannot hold duplicate values.
    */
   public static boolean isUnique(Location location)
   {
      // From here on, a non-root location must have a feature, or the call to it throws
      // NullPointerException.
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isUnique();
   }

   /**
    * Returns whether the delta's location has an implicit ordering. For many valued features, the
    * implicit ordering provides the order the elements appear in returns from the accessor
    */
   public static boolean isOrdered(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isOrdered();
   }

   /**
    * Returns whether the delta manipulates a location only valid when the feature is changeable.
    */
   public static boolean isChangeable(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isChangeable();
   }

   /**
    * Indicates whether this delta manipulates a feature location where the feature's value may
    * change without notification or programmatic action.
    */
   public static boolean isVolatile(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isVolatile();
   }

   /**
    * If the feature is single-valued, returns whether setting the feature always causes a change in
    * value. If the feature is many-valued, returns whether the collection cannot legally become
    * empty.
    */
   public static boolean isRequired(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isRequired();
   }

   /**
    * Returns whether the delta's location supports the notion of being unset.
    */
   public static boolean isUnsettable(Location location)
   {
      if (isRoot(location)) return false;
      EStructuralFeature feature = location.getFeature();
      return feature.isUnsettable();
   }
   
   /**
    * A null feature is not a reference; the check works on the metaclass ID instead of an
    * instanceof test.
    */
   public static boolean isReference(EStructuralFeature feature)
   {
      // 14 is the Ecore classifier ID of EReference
      return feature == null ? false : feature.eClass().getClassifierID() == 14;   
   }
   
   public static boolean isAttribute(EStructuralFeature feature)
   {
      // 0 is the Ecore classifier ID of EAttribute
      return feature == null ? false : feature.eClass().getClassifierID() == 0;   
   }
}

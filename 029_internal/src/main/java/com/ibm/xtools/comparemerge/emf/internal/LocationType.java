package com.ibm.xtools.comparemerge.emf.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The type of a location.
 */
public class LocationType
      extends AbstractEnumerator
{
   /**
    * An intermediate location
    */
   public static final int NONROOT_LOCATION = 0;

   /**
    * A unique attribute location
    */
   public static final int UNIQUE_ATTRIBUTE_LOCATION = 1;

   /**
    * A unique reference location
    */
   public static final int UNIQUE_REFERENCE_LOCATION = 2;

   /**
    * The root location. Objects that are contained in the root cannot be moved across resources.
    */
   public static final int ROOT_LOCATION = 3;

   /**
    * A location at an EAnnotation. Combines feature and extended data to resolve the location.
    */
   public static final int EANNOTATION_LOCATION = 4;

   /**
    * An intermediate location
    */
   public static final LocationType NONROOT_LOCATION_LITERAL = new LocationType(NONROOT_LOCATION,
         "NonrootLocation"); //$NON-NLS-1$

   /**
    * A unique attribute location
    */
   public static final LocationType UNIQUE_ATTRIBUTE_LOCATION_LITERAL = new LocationType(
         UNIQUE_ATTRIBUTE_LOCATION, "UniqueAttributeLocation"); //$NON-NLS-1$

   /**
    * A unique reference location
    */
   public static final LocationType UNIQUE_REFERENCE_LOCATION_LITERAL = new LocationType(
         UNIQUE_REFERENCE_LOCATION, "UniqueReferenceLocation"); //$NON-NLS-1$

   /**
    * The root location. Objects that are contained in the root cannot be moved across resources.
    */
   public static final LocationType ROOT_LOCATION_LITERAL = new LocationType(ROOT_LOCATION,
         "RootLocation"); //$NON-NLS-1$

   /**
    * A location at an EAnnotation. Combines feature and extended data to resolve the location.
    */
   public static final LocationType EANNOTATION_LOCATION_LITERAL = new LocationType(
         EANNOTATION_LOCATION, "EAnnotationLocation"); //$NON-NLS-1$

   /**
    * An array of all values
    */
   private static final LocationType[] VALUES_ARRAY =
   {NONROOT_LOCATION_LITERAL, UNIQUE_ATTRIBUTE_LOCATION_LITERAL, UNIQUE_REFERENCE_LOCATION_LITERAL,
         ROOT_LOCATION_LITERAL, EANNOTATION_LOCATION_LITERAL,};

   /**
    * A public unmodifiable list of all the values.
    */
   public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   /**
    * Returns the LocationType literal with the specified name.
    * 
    * @param name
    *           to check
    * @return LocationType result
    */
   public static LocationType get(String name)
   {
      // Case sensitive name lookup; returns null for an unknown or null name.
      for (int result = 0; result < VALUES_ARRAY.length; ++result)
      {
         LocationType constant = VALUES_ARRAY[result];
         if (constant.toString().equals(name))
         {
            return constant;
         }
      }
      return null;
   }

   /**
    * Returns the LocationType literal with the specified integer value
    * 
    * @param value
    *           to check
    * @return LocationType result
    */
   public static LocationType get(int value)
   {
      // Values outside 0 to 4 return null. A new location type needs its literal, VALUES_ARRAY
      // entry and case added together.
      switch (value)
      {
         case NONROOT_LOCATION:
            return NONROOT_LOCATION_LITERAL;
         case UNIQUE_ATTRIBUTE_LOCATION:
            return UNIQUE_ATTRIBUTE_LOCATION_LITERAL;
         case UNIQUE_REFERENCE_LOCATION:
            return UNIQUE_REFERENCE_LOCATION_LITERAL;
         case ROOT_LOCATION:
            return ROOT_LOCATION_LITERAL;
         case EANNOTATION_LOCATION:
            return EANNOTATION_LOCATION_LITERAL;
      }
      return null;
   }

   /**
    * Private constructor
    * 
    * @param value
    * @param name
    */
   private LocationType(int value, String name)
   {
      // The constructor is private, so the literals are the only instances. LocationUtil compares
      // types with == on this basis.
      super(value, name);
   }

}

package com.ibm.xtools.comparemerge.emf.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The type of delta.
 */
public class DeltaType
      extends AbstractEnumerator
{
   /**
    * The add delta type.
    */
   public static final int ADD_DELTA = 0;

   /**
    * The delete delta type.
    */
   public static final int DELETE_DELTA = 1;

   /**
    * The change delta type.
    */
   public static final int CHANGE_DELTA = 2;

   /**
    * The move delta type.
    */
   public static final int MOVE_DELTA = 3;

   /**
    * The composite delta type.
    */
   public static final int COMPOSITE_DELTA = 4;

   /**
    * The add delta literal type.
    */
   public static final DeltaType ADD_DELTA_LITERAL = new DeltaType(ADD_DELTA,
         "AddDelta"); //$NON-NLS-1$

   /**
    * The delete delta literal type.
    */
   public static final DeltaType DELETE_DELTA_LITERAL = new DeltaType(DELETE_DELTA,
         "DeleteDelta"); //$NON-NLS-1$

   /**
    * The change delta literal type.
    */
   public static final DeltaType CHANGE_DELTA_LITERAL = new DeltaType(CHANGE_DELTA,
         "ChangeDelta"); //$NON-NLS-1$

   /**
    * The move delta literal type.
    */
   public static final DeltaType MOVE_DELTA_LITERAL = new DeltaType(MOVE_DELTA,
         "MoveDelta"); //$NON-NLS-1$

   /**
    * The composite delta literal type.
    */
   public static final DeltaType COMPOSITE_DELTA_LITERAL = new DeltaType(COMPOSITE_DELTA,
         "CompositeDelta"); //$NON-NLS-1$

   /**
    * An array of all values
    */
   private static final DeltaType[] VALUES_ARRAY =
   {ADD_DELTA_LITERAL, DELETE_DELTA_LITERAL, CHANGE_DELTA_LITERAL, MOVE_DELTA_LITERAL,
         COMPOSITE_DELTA_LITERAL,};

   /**
    * A public unmodifiable list of the values.
    */
   public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   /**
    * Get a DeltaType from a string name
    * 
    * @param name
    * @return the DeltaType
    */
   public static DeltaType get(String name)
   {
      // Case sensitive name lookup; returns null for an unknown or null name.
      for (int result = 0; result < VALUES_ARRAY.length; ++result)
      {
         DeltaType constant = VALUES_ARRAY[result];
         if (constant.toString().equals(name))
         {
            return constant;
         }
      }
      return null;
   }

   /**
    * Get a DeltaType from an int
    * 
    * @param value
    * @return the DeltaType
    */
   public static DeltaType get(int value)
   {
      // DeltaUtil compares getType() results with ==. A new delta type must get its own literal
      // here and in VALUES_ARRAY, and values outside 0 to 4 return null.
      switch (value)
      {
         case ADD_DELTA:
            return ADD_DELTA_LITERAL;
         case DELETE_DELTA:
            return DELETE_DELTA_LITERAL;
         case CHANGE_DELTA:
            return CHANGE_DELTA_LITERAL;
         case MOVE_DELTA:
            return MOVE_DELTA_LITERAL;
         case COMPOSITE_DELTA:
            return COMPOSITE_DELTA_LITERAL;
      }
      return null;
   }

   /**
    * Private constructor
    * @param value the int value
    * @param name the literal name
    */
   private DeltaType(int value, String name)
   {
      // The constructor is private, so the five literals are the only instances and identity
      // comparison is sound.
      super(value, name);
   }
}

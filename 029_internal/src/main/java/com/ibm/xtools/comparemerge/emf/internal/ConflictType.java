package com.ibm.xtools.comparemerge.emf.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The possible types that a conflict may have.
 */
public class ConflictType
      extends AbstractEnumerator
{
   /**
    * Two conflicting add operations
    */
   public static final int ADD_ADD_CONFLICT = 0;

   /**
    * An add conflicting with a delete
    */
   public static final int ADD_DELETE_CONFLICT = 1;

   /**
    * An add conflicting with a change
    */
   public static final int ADD_CHANGE_CONFLICT = 2;

   /**
    * An add conflicting with a move
    */
   public static final int ADD_MOVE_CONFLICT = 3;

   /**
    * Two conflicting changes
    */
   public static final int CHANGE_CHANGE_CONFLICT = 4;

   /**
    * A change conflicting with a delete
    */
   public static final int CHANGE_DELETE_CONFLICT = 5;

   /**
    * A change conflicting with a move
    */
   public static final int CHANGE_MOVE_CONFLICT = 6;

   /**
    * Two conflicting deletes
    */
   public static final int DELETE_DELETE_CONFLICT = 7;

   /**
    * A move conflicting with a delete
    */
   public static final int MOVE_DELETE_CONFLICT = 8;

   /**
    * Two conflicting moves
    */
   public static final int MOVE_MOVE_CONFLICT = 9;

   /**
    * Two composite deltas that conflict with one another
    */
   public static final int COMPOSITE_COMPOSITE_CONFLICT = 10;

   /**
    * Two conflicting add operations
    */
   public static final ConflictType ADD_ADD_CONFLICT_LITERAL = new ConflictType(ADD_ADD_CONFLICT, "AddAddConflict"); //$NON-NLS-1$

   /**
    * An add conflicting with a delete
    */
   public static final ConflictType ADD_DELETE_CONFLICT_LITERAL = new ConflictType(ADD_DELETE_CONFLICT, "AddDeleteConflict"); //$NON-NLS-1$

   /**
    * An add conflicting with a change
    */
   public static final ConflictType ADD_CHANGE_CONFLICT_LITERAL = new ConflictType(ADD_CHANGE_CONFLICT, "AddChangeConflict"); //$NON-NLS-1$

   /**
    * An add conflicting with a move
    */
   public static final ConflictType ADD_MOVE_CONFLICT_LITERAL = new ConflictType(ADD_MOVE_CONFLICT, "AddMoveConflict"); //$NON-NLS-1$

   /**
    * Two conflicting changes
    */
   public static final ConflictType CHANGE_CHANGE_CONFLICT_LITERAL = new ConflictType(CHANGE_CHANGE_CONFLICT,
         "ChangeChangeConflict"); //$NON-NLS-1$

   /**
    * A change conflicting with a delete
    */
   public static final ConflictType CHANGE_DELETE_CONFLICT_LITERAL = new ConflictType(CHANGE_DELETE_CONFLICT,
         "ChangeDeleteConflict"); //$NON-NLS-1$

   /**
    * A change conflicting with a move
    */
   public static final ConflictType CHANGE_MOVE_CONFLICT_LITERAL = new ConflictType(CHANGE_MOVE_CONFLICT,
         "ChangeMoveConflict"); //$NON-NLS-1$

   /**
    * Two conflicting deletes
    */
   public static final ConflictType DELETE_DELETE_CONFLICT_LITERAL = new ConflictType(DELETE_DELETE_CONFLICT,
         "DeleteDeleteConflict"); //$NON-NLS-1$

   /**
    * A move conflicting with a delete
    */
   public static final ConflictType MOVE_DELETE_CONFLICT_LITERAL = new ConflictType(MOVE_DELETE_CONFLICT,
         "MoveDeleteConflict"); //$NON-NLS-1$

   /**
    * Two conflicting moves
    */
   public static final ConflictType MOVE_MOVE_CONFLICT_LITERAL = new ConflictType(MOVE_MOVE_CONFLICT,
         "MoveMoveConflict"); //$NON-NLS-1$

   /**
    * Two composite deltas that conflict with one another
    */
   public static final ConflictType COMPOSITE_COMPOSITE_CONFLICT_LITERAL = new ConflictType(
         COMPOSITE_COMPOSITE_CONFLICT, "CompositeCompositeConflict"); //$NON-NLS-1$

   /**
    * An array of all the ConflictType values
    */
   private static final ConflictType[] VALUES_ARRAY =
   {ADD_ADD_CONFLICT_LITERAL, ADD_DELETE_CONFLICT_LITERAL, ADD_CHANGE_CONFLICT_LITERAL, ADD_MOVE_CONFLICT_LITERAL,
         CHANGE_CHANGE_CONFLICT_LITERAL, CHANGE_DELETE_CONFLICT_LITERAL, CHANGE_MOVE_CONFLICT_LITERAL,
         DELETE_DELETE_CONFLICT_LITERAL, MOVE_DELETE_CONFLICT_LITERAL, MOVE_MOVE_CONFLICT_LITERAL,
         COMPOSITE_COMPOSITE_CONFLICT_LITERAL,};

   /**
    * A public read-only list of all the ConflictType values.
    */
   public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   /**
    * Returns the ConflictType literal with the specified name.
    * 
    * @param name
    *           to check
    * @return ConflictType result
    */
   public static ConflictType get(String name)
   {
      // Linear scan by literal name. It is case sensitive and returns null for an unknown or null
      // name, so callers must check the result.
      for (int result = 0; result < VALUES_ARRAY.length; ++result)
      {
         ConflictType constant = VALUES_ARRAY[result];
         // The loop relies on toString() returning the literal name passed to the constructor,
         // such as "AddAddConflict".
         if (constant.toString().equals(name))
         {
            return constant;
         }
      }
      return null;
   }

   /**
    * Returns the ConflictType literal with the specified integer value
    * 
    * @param value
    *           to check
    * @return ConflictType result
    */
   public static ConflictType get(int value)
   {
      // Each case must match one literal. A new conflict type needs its int constant, literal,
      // VALUES_ARRAY entry and case added together, or get(int) and get(String) will disagree.
      switch (value)
      {
         case ADD_ADD_CONFLICT:
            return ADD_ADD_CONFLICT_LITERAL;
         case ADD_DELETE_CONFLICT:
            return ADD_DELETE_CONFLICT_LITERAL;
         case ADD_CHANGE_CONFLICT:
            return ADD_CHANGE_CONFLICT_LITERAL;
         case ADD_MOVE_CONFLICT:
            return ADD_MOVE_CONFLICT_LITERAL;
         case CHANGE_CHANGE_CONFLICT:
            return CHANGE_CHANGE_CONFLICT_LITERAL;
         case CHANGE_DELETE_CONFLICT:
            return CHANGE_DELETE_CONFLICT_LITERAL;
         case CHANGE_MOVE_CONFLICT:
            return CHANGE_MOVE_CONFLICT_LITERAL;
         case DELETE_DELETE_CONFLICT:
            return DELETE_DELETE_CONFLICT_LITERAL;
         case MOVE_DELETE_CONFLICT:
            return MOVE_DELETE_CONFLICT_LITERAL;
         case MOVE_MOVE_CONFLICT:
            return MOVE_MOVE_CONFLICT_LITERAL;
         case COMPOSITE_COMPOSITE_CONFLICT:
            return COMPOSITE_COMPOSITE_CONFLICT_LITERAL;
      }
      // Any value outside 0 to 10 ends up here. Callers get null, not an exception.
      return null;
   }

   /**
    * Private constructor - use the public static instances instead.
    * 
    * @param value
    * @param name
    */
   private ConflictType(int value, String name)
   {
      // The constructor is private, so the literals above are the only instances. Identity
      // comparison with == between ConflictType values is therefore valid.
      super(value, name);
   }

}

package com.ibm.xtools.comparemerge.emf.internal;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

/**
 * A static utility class for working with deltas.
 */
public final class DeltaUtil
{
   private DeltaUtil()
   {
      // shouldn't be instantiated
   }

   /**
    * Returns whether the delta is an add operation.
    */
   public static boolean isAdd(Delta delta)
   {
      // Identity comparison is correct only because DeltaType instances are unique literals.
      if (delta.getType() == DeltaType.ADD_DELTA_LITERAL)
      {
         return true;
      }
      else
      {

         return false;
      }
   }

   /**
    * Returns whether the delta is a delete operation.
    */
   public static boolean isDelete(Delta delta)
   {
      if (delta.getType() == DeltaType.DELETE_DELTA_LITERAL)
      {
         return true;
      }
      else
      {

         return false;
      }
   }

   /**
    * Returns whether the delta is a move operation.
    */
   public static boolean isMove(Delta delta)
   {
      if (delta.getType() == DeltaType.MOVE_DELTA_LITERAL)
      {
         return true;
      }
      else
      {

         return false;
      }
   }

   /**
    * Returns whether the delta is a reorder operation.
    */
   public static boolean isReorder(Delta delta)
   {
      // Only a move can be a reorder. Any other type returns false before the cast to MoveDelta.
      if (!isMove(delta))
         return false;

      MoveDelta moveDelta = (MoveDelta) delta;
      Location sourceLocation = moveDelta.getSourceLocation();
      Location destinationLocation = moveDelta.getDestinationLocation();

      // A move from root to root counts as a reorder within the root.
      if (LocationUtil.isRoot(sourceLocation) && LocationUtil.isRoot(destinationLocation))
      {
         return true;
      }

      // A move between the root and a non-root location changes container, so it is not a reorder.
      if (LocationUtil.isRoot(sourceLocation) || LocationUtil.isRoot(destinationLocation))
         return false;

      // A reorder has the same owner ID and the same feature at both ends, so only the index
      // differs. The owner ID must be non-null here, which holds because neither location is root.
      if (sourceLocation.getObjectMatchingId().equals(destinationLocation.getObjectMatchingId())
            && sourceLocation.getFeature() == destinationLocation.getFeature())
      {
         return true;
      }

      return false;
   }

   /**
    * Returns whether the delta is a change operation.
    */
   public static boolean isChange(Delta delta)
   {
      if (delta.getType() == DeltaType.CHANGE_DELTA_LITERAL)
      {
         return true;
      }
      else
      {

         return false;
      }
   }

   /**
    * Returns whether the delta is a composite operation.
    */
   public static boolean isComposite(Delta delta)
   {
      if (delta.getType() == DeltaType.COMPOSITE_DELTA_LITERAL)
      {
         return true;
      }
      else
      {

         return false;
      }
   }

   /**
    * Indicates whether this delta represents a feature that participates in a unidirectional or
    * opposite reference.
    * 
    * @param delta
    *           the delta to check
    * @return <code>true</code> if the delta's target location is a reference to another object
    */
   public static boolean isReference(Delta delta)
   {
      // The source is preferred and the destination used only when the source is null. For a
      // reorder both ends share a feature, so either gives the same answer.
      Location location = getEitherLocation(delta);

      return LocationUtil.isReference(location);
   }

   /**
    * Indicates whether the delta is operating on the ROOT location of the resource.
    * 
    * @param delta
    *           the delta to check
    * @return <code>true</code> if the delta is operating on the ROOT location of the resource.
    */
   public static boolean isRoot(Delta delta)
   {
      Location srcLocation = delta.getSourceLocation();
      Location dstLocation = delta.getDestinationLocation();

      // Unlike LocationUtil.isRoot, this tolerates a null source or destination, since adds and
      // deletes may have only one of them.
      if ((srcLocation != null && srcLocation.getType() == LocationType.ROOT_LOCATION_LITERAL)
            || (dstLocation != null && dstLocation.getType() == LocationType.ROOT_LOCATION_LITERAL))
      {
         return true;
      }

      return false;
   }

   /**
    * Indicates whether this delta represents a feature that participates in a containment
    * reference.
    */
   public static boolean isContainment(Delta delta)
   {
      // Requires a reference delta; call isReference first, or the assertion fails for attributes
      // and root locations.
      Assert.isTrue(isReference(delta), "Delta not reference"); //$NON-NLS-1$
      Location location = getEitherLocation(delta);

      return LocationUtil.isContainment(location);
   }

   /**
    * Indicates whether this delta represents an attribute.
    */
   public static boolean isAttribute(Delta delta)
   {
      Location location = getEitherLocation(delta);

      return LocationUtil.isAttribute(location);
   }

   /**
    * Returns whether the delta's location can hold more than one value.
    */
   public static boolean isMany(Delta delta)
   {
      // A move between different features has two meaningful locations, so a single feature
      // property would be ambiguous. Only reorders, which share a feature, are allowed.
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isMany(location);
   }

   /**
    * For a many feature, returns whether the delta's location cannot hold duplicate values. For a
    * single valued feature, returns <code>false</code>
    */
   public static boolean isUnique(Delta delta)
   {
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isUnique(location);
   }

   /**
    * Returns whether the delta manipulates a location only valid when the feature is changeable.
    */
   public static boolean isChangeable(Delta delta)
   {
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isChangeable(location);
   }

   /**
    * Indicates whether this delta manipulates a feature location where the feature's value may
    * change without notification or programmatic action.
    */
   public static boolean isVolatile(Delta delta)
   {
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isVolatile(location);
   }

   /**
    * If the feature is single-valued, returns whether setting the feature always causes a change in
    * value. If the feature is many-valued, returns whether the collection cannot legally become
    * empty.
    */
   public static boolean isRequired(Delta delta)
   {
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isRequired(location);
   }

   /**
    * Returns whether the delta's location supports the notion of being unset.
    */
   public static boolean isUnsettable(Delta delta)
   {
      Assert.isTrue(!isMove(delta) || isReorder(delta), "Delta is move");
      Location location = getEitherLocation(delta);

      return LocationUtil.isUnsettable(location);
   }

   /**
    * Get either the source or the destination location of a delta.
    * @param delta the delta
    * @return the source location if not null, or the destination location if not null, or null
    */
   private static Location getEitherLocation(Delta delta)
   {
      // Returns null only when the delta has neither location. The LocationUtil callers would then
      // fail on the null location.
      Location location = delta.getSourceLocation();
      if (location != null)
         return location;
      return delta.getDestinationLocation();
   }
}

/*
 * Looks up the activity that sits a given number of places below the top of ActivityStack, where 0
 * means the top. It returns null for an empty stack or an out-of-range position.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class ActivityAtDepthTask extends StackTask {
   final ActivityStack owner;
   private final int depth;

   ActivityAtDepthTask(ActivityStack outer, ActivityStack owner, int depth) {
      super(outer, (byte)0);
      this.owner = owner;
      this.depth = depth;
   }

   @Override
   public final Object perform() {
      BaseActivity activity = null;
      if (this.owner.depth > 0) {
         // Counted from the top of the stack.
         int index = this.owner.depth - this.depth - 1;
         // With 3 entries, position 0 gives index 2, the top entry. Position 3 gives index -1, and
         // position -1 gives index 3; both fail this check and return null.
         if (index >= 0 && index < this.owner.depth) {
            activity = (BaseActivity)this.owner.stack.get(index);
         }
      }

      return activity;
   }
}

/*
 * Searches ActivityStack from the top down and returns the first activity the filter accepts, or
 * null when none does or the stack is empty.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class FindActivityTask extends StackTask {
   final ActivityStack owner;
   private final ActivityFilter filter;

   FindActivityTask(ActivityStack outer, ActivityStack owner, ActivityFilter filter) {
      super(outer, (byte)0);
      this.owner = owner;
      this.filter = filter;
   }

   @Override
   public final Object perform() {
      if (this.owner.depth > 0) {
         // The walk is bounded by depth, not stack size, so entries beyond depth are never offered
         // to the filter.
         for(int i = this.owner.depth - 1; i >= 0; --i) {
            BaseActivity activity = (BaseActivity)this.owner.stack.get(i);
            if (this.filter.accept(activity)) {
               return activity;
            }
         }
      }

      return null;
   }
}

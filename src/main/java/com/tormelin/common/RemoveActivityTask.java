/*
 * Removes the topmost entry of ActivityStack that is the same object as the given activity and
 * lowers depth by one. It returns the removed activity, or null when the activity is null, the
 * stack is empty or no entry matches.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class RemoveActivityTask extends StackTask {
   final ActivityStack owner;
   private final BaseActivity activity;

   RemoveActivityTask(ActivityStack outer, ActivityStack owner, BaseActivity activity) {
      super(outer, (byte)0);
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final Object perform() {
      if (this.owner.depth > 0 && this.activity != null) {
         int i = this.owner.depth - 1;

         // The scan runs from index depth-1 down to 0, so when the same object appears twice only
         // the upper entry is removed.
         while(i >= 0) {
            BaseActivity candidate;
            if (this.owner.stack != null && !this.owner.stack.isEmpty()) {
               candidate = (BaseActivity)this.owner.stack.get(i);
            } else {
               candidate = null;
            }

            if (candidate != null && candidate == this.activity) {
               if (this.owner.stack != null) {
                  this.owner.stack.remove(i);
                  --this.owner.depth;
               }

               return candidate;
            }

            --i;
         }
      }

      return null;
   }
}

/*
 * Pushes an activity onto ActivityStack so that it appears only once. An existing entry of the
 * same object, compared by identity, is removed and depth lowered before the push raises it again.
 * The task returns the pushed activity.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class PushActivityTask extends StackTask {
   final ActivityStack owner;
   private final BaseActivity activity;

   PushActivityTask(ActivityStack outer, ActivityStack owner, BaseActivity activity) {
      super(outer, (byte)0);
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final Object perform() {
      // Remove an existing entry of the same activity before pushing it again.
      if (this.owner.depth > 0 && this.activity != null) {
         int i = this.owner.depth - 1;

         // For [A, B, C] with depth 3, pushing A removes index 0, giving depth 2. The push then
         // gives [B, C, A] and depth 3.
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
               // Only the topmost matching entry is removed; the search stops there.
               break;
            }

            --i;
         }
      }

      // A null activity skips the search above but is still pushed, and depth still grows by one.
      ++this.owner.depth;
      return this.owner.stack != null ? (BaseActivity)this.owner.stack.push(this.activity) : null;
   }
}

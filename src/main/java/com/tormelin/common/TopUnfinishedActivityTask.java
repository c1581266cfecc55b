/*
 * Returns the topmost activity in ActivityStack that is non-null and not finishing. It returns
 * null when every entry is null or finishing, or when depth is 0.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class TopUnfinishedActivityTask extends StackTask {
   final ActivityStack owner;

   TopUnfinishedActivityTask(ActivityStack outer, ActivityStack owner) {
      super(outer, (byte)0);
      this.owner = owner;
   }

   @Override
   public final Object perform() {
      if (this.owner.depth > 0) {
         for(int i = this.owner.depth - 1; i >= 0; --i) {
            BaseActivity activity = (BaseActivity)this.owner.stack.get(i);
            // Finishing entries are skipped rather than removed, so they stay on the stack.
            if (activity != null && !activity.isFinishing()) {
               return activity;
            }
         }
      }

      return null;
   }
}

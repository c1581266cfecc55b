/*
 * Returns the element last pushed onto ActivityStack, or null when the stack is empty; the depth
 * counter is not consulted.
 */
package com.tormelin.common;

import com.tormelin.BaseActivity;

final class TopActivityTask extends StackTask {
   final ActivityStack owner;

   TopActivityTask(ActivityStack outer, ActivityStack owner) {
      super(outer, (byte)0);
      this.owner = owner;
   }

   @Override
   public final Object perform() {
      return this.owner.stack != null && !this.owner.stack.isEmpty() ? (BaseActivity)this.owner.stack.peek() : null;
   }
}

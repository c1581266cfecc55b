package com.tormelin.common;

/**
 * One operation on an ActivityStack; execute() runs perform() while holding the stack's lock.
 */
abstract class StackTask {
   private final ActivityStack stack;

   StackTask(ActivityStack stack, byte flag) {
      this.stack = stack;
   }

   public final Object execute() {
      synchronized(this.stack) {
         return this.perform();
      }
   }

   public abstract Object perform();
}

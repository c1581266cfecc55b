/*
 * A list whose clear reads each element in index order before emptying itself through the
 * ArrayList implementation.
 */
package com.tormelin.changdulib.parser.ndb.index;

import java.util.ArrayList;

public final class IndexList extends ArrayList {
   @Override
   public final void clear() {
      for(int i = 0; i < this.size(); ++i) {
         this.get(i);
      }

      super.clear();
   }
}

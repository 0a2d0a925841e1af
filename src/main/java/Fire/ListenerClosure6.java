/*
 * Runnable that decrements the listener's spreadNum and passes count minus one to rescan around
 * the stored block, which scans only while that stays positive.
 */
package Fire;

import org.bukkit.block.Block;

class ListenerClosure6 implements Runnable {
   final Block block;
   final int count;

   final listener outer;

   ListenerClosure6(listener outer, Block block, int count) {
      this.outer = outer;
      this.block = block;
      this.count = count;
   }

   public void run() {
      this.outer.spreadNum--;
      listener.rescan(this.outer, this.block.getLocation(), this.count - 1);
   }
}

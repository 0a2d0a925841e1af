/*
 * Runnable that broadcasts the given listener's spreadNum in red to the server, reaching the
 * plugin through the static getPlugin accessor.
 */
package Fire;

import org.bukkit.ChatColor;

class ListenerClosure implements Runnable {
   public void run() {
      listener.getPlugin(this.outer).getServer().broadcastMessage(ChatColor.RED + String.valueOf(this.outer.spreadNum));
   }

   ListenerClosure(listener outer) {
      this.outer = outer;
   }

   final listener outer;
}

/*
 * Plugin entry point that reads or creates its configuration and keeps the settings in public
 * fields for the listeners. It then registers one of two fire-spreading listeners, chosen by the
 * force flag.
 */
package Fire;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Fix extends JavaPlugin {

	public boolean forceFix;
	public boolean absolut = false;
	public List<Integer> blocked= new ArrayList<Integer>();
	public int slim;
	
	 public void onEnable() {
		 FileConfiguration config = getConfig();
		 if(config.get("enable") == null) {
			 defaultConfig();
		 } else {
			 if(config.getBoolean("enable") == false) {
				 getServer().getPluginManager().disablePlugin(this);
				 return;
			 }
		 }
		 
		 forceFix = config.getBoolean("force");
		 // The block setting is a semicolon-separated string of type ids; an entry that is not an
		 // integer makes parseInt throw and ends enabling.
		 String[] s = ((String) config.get("block")).split(";");
		 for (int i =0;i<s.length;i++){
			 blocked.add(Integer.parseInt(s[i]));
		 }
		 slim = config.getInt("spread-limit");
		 
		 // listener picks this many distinct cells out of 27, so values above 26 are reset to 5
		 // and written back.
		 if(slim > 26) {
			 slim = 5;
			 config.set("spread-limit", slim);
			 saveConfig();
		 }
	 
		 
		 if(config.contains("absolut")) absolut = config.getBoolean("absolut");
		 else {
			 config.set("absolut", absolut);
			 saveConfig();
		 }
		 
 
		 // With force set, False visits every cell and ignores the limit; otherwise listener
		 // ignites slim random cells per scan.
		 if(!forceFix) {	
			 getServer().getPluginManager().registerEvents(new listener(this, slim), this);
		 } else {
			 getServer().getPluginManager().registerEvents(new False(this, slim), this); 
		 }
		 getServer().getLogger().severe("FireFix enabeled!");
	 }
	 
	 public void onDisable() {
		 getServer().getLogger().severe("FireFix disabeled!");
	 }
	 
	 private void defaultConfig() {
		 FileConfiguration config = getConfig();
		 config.set("enable", true);
		 config.set("block", "7;8;9;10;11");
		 config.set("force", true);
		 config.set("spread-limit", 5);
		 config.set("absolut", false);
		 saveConfig();
	 }
}

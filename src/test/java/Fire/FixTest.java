/*
 * Drives the fire plug-in end to end in the stub server: start writes or reads config.yml in a
 * temporary folder and enables the plug-in, floor and place build plank floors in an in-memory
 * World and announce fire (id 51), burn events and ticks advance the spread, and fires counts the
 * result. Each test gets its own server and world, and start must run first so the plug-in is
 * enabled before any event is sent.
 */
package Fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FixTest {
	/**
	 * Exact text the plug-in must write on first start; it is compared as a whole string, so key
	 * order and spacing matter.
	 */
	private static final String DEFAULTS = "enable: true\nblock: 7;8;9;10;11\nforce: true\nspread-limit: 5\nabsolut: false\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final Server server = new Server();
	private final World world = new World();

	/** Writes config.yml unless config is null, starts the plug-in as the server does and returns config.yml then. */
	private String start(String config) throws Exception {
		File file = new File(plugins.getRoot(), "FireFix/config.yml");
		if (config != null) {
			file.getParentFile().mkdir();
			Files.write(file.toPath(), config.getBytes());
		}
		server.loadPlugin(plugins.getRoot());
		// Null when no config.yml exists after loading.
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : null;
	}

	private static String random(int limit, boolean absolut) {
		// Turns DEFAULTS into a config with forced spread off; "limit: 5" matches inside
		// "spread-limit: 5".
		return DEFAULTS.replace("force: true", "force: false").replace("limit: 5", "limit: " + limit).replace("absolut: false", "absolut: " + absolut);
	}

	/** Lays planks (5) at y 0 where |x| and |z| are at most size, and sets fire at y 1 on the given x, z 0. */
	private void floor(int size, int... fireX) {
		for (int x = -size; x <= size; x++) {
			for (int z = -size; z <= size; z++) {
				world.getBlockAt(x, 0, z).setTypeId(5);
			}
		}
		for (int x : fireX) {
			place(world.getBlockAt(x, 1, 0));
		}
	}

	private void place(Block fire) {
		fire.setTypeId(51);
		server.getPluginManager().callEvent(new BlockPlaceEvent(fire));
	}

	/** Counts the fires from (x0, y0, -1) to (x1, y1, 1). */
	private int fires(int x0, int y0, int x1, int y1) {
		int count = 0;
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = -1; z <= 1; z++) {
					count += world.getBlockAt(x, y, z).getTypeId() == 51 ? 1 : 0;
				}
			}
		}
		return count;
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
	}

	@Test
	public void firstStartWritesDefaultsAndForcesSpread() throws Exception {
		assertEquals(DEFAULTS, start(null));
		floor(4, 0);
		ticks(20);
		// A 9 by 9 floor with fire at (0, 1, 0): 27 is every cell of the 9 by 3 band at y 1, and
		// the same count over y 0 to 2 shows nothing else burns.
		assertEquals(27, fires(-4, 1, 4, 1));
		assertEquals(27, fires(-4, 0, 4, 2));
	}

	@Test
	public void disabledPluginSpreadsNothing() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		server.getLogger().addHandler(handler);
		start("enable: false\n");
		handler.flush();
		// Matches the plug-in's own spelling.
		assertTrue(log.toString().contains("FireFix disabeled!") && !log.toString().contains("enabeled"));
		floor(2, 0);
		ticks(10);
		assertEquals(1, fires(-2, -1, 2, 3));
	}

	@Test
	public void randomSpreadIgnitesAtMostTheLimitOfAirOnBlocks() throws Exception {
		start(random(5, false));
		floor(16, -12, -9, -6, -3, 0, 3, 6, 9, 12);
		server.getPluginManager().callEvent(new BlockBurnEvent(world.getBlockAt(15, 0, 0)));
		int total = 0;
		for (int x = -12; x <= 15; x += 3) {
			// Windows x-1 to x+1 tile x -13 to 16; each of the nine for x up to 12 holds one
			// placed fire, which is subtracted.
			int ignited = fires(x - 1, 1, x + 1, 1) - (x < 15 ? 1 : 0);
			assertTrue(ignited <= 5);
			total += ignited;
		}
		assertTrue(total > 0);
		// Equality with the whole box proves every new fire lies in those windows at y 1.
		assertEquals(total + 9, fires(-17, -1, 17, 3));
	}

	@Test
	public void noSpreadAtLimitZero() throws Exception {
		start(random(0, false));
		floor(2, 0);
		server.getPluginManager().callEvent(new BlockBurnEvent(world.getBlockAt(1, 0, 0)));
		assertEquals(1, fires(-3, -1, 3, 3));
	}

	@Test
	public void absolutCarriesFireBeyondTheFirstCube() throws Exception {
		start(random(26, true));
		floor(30, 0);
		ticks(40);
		// x 29 and 30 lie far outside the cube around the first fire.
		assertTrue(fires(29, 1, 30, 1) > 0);
	}

	@Test
	public void forceSpreadSkipsBlockedIdsAndCancelsTheirRescans() throws Exception {
		start(null);
		floor(4);
		for (int z = -4; z <= 4; z++) {
			// A row of water (9) cuts the floor at x 1.
			world.getBlockAt(1, 0, z).setTypeId(9);
		}
		place(world.getBlockAt(0, 1, 0));
		ticks(20);
		assertEquals(51, world.getBlockAt(-3, 1, 0).getTypeId());
		assertEquals(0, fires(1, 0, 4, 2));

		// water round a plank and the air above it: only that air gets fire and a rescan, then water puts it out
		World cell = new World();
		for (int i = 0; i < 27; i++) {
			// i splits into x = i%3-1, y = i/9, z = i/3%3-1, so i 4 is the plank at (0, 0, 0), and
			// i 13 and 22 are the air at (0, 1, 0) and (0, 2, 0).
			cell.getBlockAt(i % 3 - 1, i / 9, i / 3 % 3 - 1).setTypeId(i == 4 ? 5 : i % 9 == 4 ? 0 : 9);
		}
		BlockBurnEvent burn = new BlockBurnEvent(cell.getBlockAt(0, 0, 0));
		server.getPluginManager().callEvent(burn);
		cell.getBlockAt(0, 1, 0).setTypeId(9);
		// A plank beside (0, 2, 0) gives that air something to burn on.
		cell.getBlockAt(1, 2, 0).setTypeId(5);
		// a scan short of y 2 cancels that rescan, which would set (0, 2, 0) on fire
		server.getPluginManager().callEvent(burn);
		ticks(6);
		assertEquals(0, cell.getBlockAt(0, 2, 0).getTypeId());
	}

	@Test
	public void spreadLimitAbove26AndMissingAbsolutAloneGetTheirDefaults() throws Exception {
		// A limit of 30 returns to 5 and absolut comes back as false, while force: false stays.
		assertEquals(random(5, false), start(random(30, false).replace("absolut: false\n", "")));
	}
}

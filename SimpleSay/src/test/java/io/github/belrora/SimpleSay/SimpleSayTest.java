/*
 * Drives the built plugin through the stub Server: each test starts a server on target/classes
 * with its output captured in a byte buffer, feeds it console lines, stops it so async tasks
 * finish, and checks the printed text and the config file. removeConfig runs before and after each
 * test, so every run starts with no config.yml and the plugin writes its defaults on enable.
 */
package io.github.belrora.SimpleSay;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs the plugin through the stand-in server, which loads it from target/classes. */
public class SimpleSayTest {

	/**
	 * Matches where the stub puts the data folder: the parent of target/classes plus the plugin
	 * name from plugin.yml.
	 */
	final Path config = Path.of("target/SimpleSay/config.yml");
	final String defaults = "prefix: '&d[Server] '\nmessage: '&d%message%'\n";
	final String other = "prefix: '&1A '\nmessage: '%message%'\n";
	/**
	 * Shared by every server a test starts; start() resets it, so run() returns only the output of
	 * the server it started.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	@After
	public void removeConfig() throws Exception {
		Files.deleteIfExists(config);
		// Recreating the folder after deleting the file lets a test write config.yml before its
		// first server starts.
		Files.createDirectories(config.getParent());
	}

	Server start() throws Exception {
		out.reset();
		return new Server(new File("target/classes"), new PrintStream(out, true, UTF_8));
	}

	String run(String... lines) throws Exception {
		Server server = start();
		for (String line : lines) {
			server.line(line);
		}
		// stop() joins the update-check threads first, so their messages are in the buffer before
		// it is read.
		server.stop();
		return out.toString(UTF_8);
	}

	@Test
	public void enableWritesDefaultConfigKeepsExistingAndStartsMetrics() throws Exception {
		assertTrue(run().contains("[SimpleSay] INFO: Metrics are not sent"));
		// The first run found no config, so the defaults were written; the second run starts with
		// other in place, which must drive /say and survive unchanged.
		assertEquals(defaults + "update-url: ''\n", Files.readString(config));
		Files.writeString(config, other);
		// §1A hi is other's prefix '&1A ' followed by its format '%message%' with hi in place and
		// colour codes translated.
		assertTrue(run("say hi").endsWith("§1A hi\n"));
		assertEquals(other, Files.readString(config));
	}

	@Test
	public void simplesayShowsVersionAndAuthors() throws Exception {
		// The version and author come from the plugin.yml in target/classes.
		assertTrue(run("simplesay").endsWith("§aSimpleSay§2, running v§c1.0\n§2Developed by §3belrora\n"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		Server server = start();
		server.line("simplesay format");
		// The edit lands between the two format reads, so the second read shows other only if
		// reload read the file again.
		Files.writeString(config, other);
		server.line("simplesay reload");
		server.line("simplesay format");
		assertTrue(out.toString(UTF_8).endsWith("reloaded.\n§dYour current /say format: §f\"§1A %message%§f\"\n"));
	}

	@Test
	public void formatShowsPrefixAndMessage() throws Exception {
		assertTrue(run("simplesay format").endsWith("§dYour current /say format: §f\"§d[Server] §d%message%§f\"\n"));
	}

	@Test
	public void setprefixStoresAndSaves() throws Exception {
		// The stub splits on spaces, so the quoted third form reaches args() as "&6[Admin] and ",
		// which join back to "&6[Admin] " and lose their outer quotes, storing the same prefix as
		// the %_% form.
		String answer = run("simplesay setprefix &6[Admin]%_%", "simplesay setprefix",
				"simplesay setprefix \"&6[Admin] \"");
		assertTrue(answer.contains("§aPrefix successfully set to: \"§6[Admin] §a\"\n§4Error: Invalid syntax.\n"));
		// A new server has to read the prefix back from config.yml, so this checks that setprefix
		// saved it.
		assertTrue(run("simplesay format").endsWith("§f\"§6[Admin] §d%message%§f\"\n"));
	}

	@Test
	public void setformatStoresAndSaves() throws Exception {
		// &e%message%!%_% is stored as '&e%message%! ', the trailing space coming from %_%.
		String answer = run("simplesay setformat &e%message%!%_%", "simplesay setformat");
		assertTrue(answer.contains("§aFormat successfully set to: \"§e%message%! §a\"\n§4Error: Invalid syntax.\n"));
		assertTrue(run("simplesay format").endsWith("§f\"§d[Server] §e%message%! §f\"\n"));
	}

	@Test
	public void otherArgumentListsArguments() throws Exception {
		assertTrue(run("simplesay bogus").endsWith("Invalid arguments.\n§4Available arguments: format, setformat, setprefix\n"));
	}

	@Test
	public void sayBroadcastsInFormat() throws Exception {
		// broadcastMessage prints to the console before each player, so the plain line comes
		// before bob's copy; the leading slash is stripped by the stub, and the bare say takes the
		// no-words branch.
		assertTrue(run("join bob", "/say Hello there", "say").endsWith("\n§d[Server] §dHello there\n[bob] §d[Server] §dHello "
				+ "there\n§4Error: Invalid syntax.\n§cExample: /say§r Hello there\n"));
	}

	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		String answer = run("join bob", "bob: simplesay reload", "bob: simplesay format", "bob: simplesay setprefix x",
				"bob: simplesay setformat x", "bob: say hi");
		// Five refused commands split the output into six parts; the optional 'Error: ' covers
		// setprefix's refusal, which lacks it.
		assertEquals(6, answer.split("\\[bob] §4(Error: )?You do not have permission to do that.\n", -1).length);
	}

	@Test
	public void updateNoticeOnlyForAdminAndNewerVersion() throws Exception {
		Path latest = Path.of("target/latest.txt");
		Files.writeString(latest, "9.9\n");
		Files.writeString(config, defaults + "update-url: " + latest.toUri() + "\n");
		// alice joins as op and so has simplesay.admin in the stub; bob has no permissions, so no
		// check runs for him.
		String answer = run("join alice op", "join bob");
		assertTrue(answer.contains("[alice] §2[SimpleSay] Version §c9.9§2 is available.\n"));
		assertFalse(answer.contains("[bob]"));
		// A remote version equal to the running one must give no notice.
		Files.writeString(latest, "1.0\n");
		assertFalse(run("join alice op").contains("[alice]"));
		// With the file gone the read fails, and the failure is only logged as a warning through
		// the plugin logger.
		Files.delete(latest);
		answer = run("join alice op");
		assertTrue(answer.contains("WARNING: Could not check for updates at " + latest.toUri()));
		assertFalse(answer.contains("[alice]"));
	}

}

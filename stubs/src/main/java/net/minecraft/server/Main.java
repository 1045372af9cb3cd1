// Stand-in for the dedicated server's console start: boots the mods and one overworld, adds an operator
// player, runs each line typed on standard input as a command from that player ("stop" or the end of input
// ends it), ticks 20 times a second and prints what the player is shown.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Main {
	private static final String END = "\0end";

	/** Loads the mods (once per process) and starts a new server; the way tests boot the host. */
	public static MinecraftServer boot() {
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		ServerLifecycleHooks.setCurrentServer(server);
		SimpleChannel.localSender = () -> server.m_6846_().m_11314_().isEmpty() ? null : server.m_6846_().m_11314_().get(0);
		return server;
	}

	public static void main(String[] args) throws InterruptedException {
		System.setProperty("org.apache.logging.log4j.level", "INFO");
		MinecraftServer server = boot();
		ServerPlayer player = server.m_6846_().join("Player", 4);
		player.f_8906_.listener = System.out::println;
		System.out.println("Server started; Player (operator) joined. Type commands, or stop.");
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		}, "console");
		reader.setDaemon(true);
		reader.start();
		while (true) {
			long start = System.nanoTime();
			for (String line; (line = lines.poll()) != null;) {
				if (line.equals(END) || line.trim().equals("stop")) {
					System.out.println("Stopping the server");
					return;
				}
				if (!line.isBlank()) {
					player = server.m_6846_().m_11314_().get(0);
					server.m_129892_().m_230957_(player.m_20203_(), line.trim());
				}
			}
			server.tick();
			Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
		}
	}
}
